// The stand-in proxy's console program: loads and enables the plug-ins of <proxy-folder>/plugins, prints "Done",
// and runs until a line "stop" (or the end of the input), disabling the plug-ins on the way out.
package standin.proxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.PluginManager;

public final class StandInProxy {

    private StandInProxy() {
    }

    public static void main(String[] args) throws IOException {
        StandInProxyServer proxy = start(new File(args.length > 0 ? args[0] : "."));
        System.out.println("Done");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        // Every line other than "stop" is read and dropped, where the BungeeCord console would run
        // it as a command; end of input also stops the proxy.
        do {
            line = console.readLine();
        } while (line != null && !line.trim().equals("stop"));
        proxy.stop();
    }

    /** Makes the proxy of the given folder the running one and enables the plug-ins of its plugins folder. */
    public static StandInProxyServer start(File folder) {
        StandInProxyServer proxy = new StandInProxyServer(new File(folder, "plugins"));
        ProxyServer.setInstance(proxy);
        PluginManager pluginManager = new PluginManager(proxy);
        proxy.setPluginManager(pluginManager);
        proxy.getPluginsFolder().mkdirs();
        pluginManager.detectPlugins(proxy.getPluginsFolder());
        pluginManager.loadPlugins();
        pluginManager.enablePlugins();
        return proxy;
    }
}
