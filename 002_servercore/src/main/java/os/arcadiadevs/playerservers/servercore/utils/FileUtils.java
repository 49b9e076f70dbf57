package os.arcadiadevs.playerservers.servercore.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

import org.bukkit.plugin.Plugin;

/**
 * @apiNote FileUtils class containing methods to help with some file editing logic.
 */
public class FileUtils {

    /**
     * Used to replace contents in a file.
     * @param newConfigContent The new content you want in the file.
     * @param f The file you want to edit.
     */
    public void replaceConfig(String newConfigContent, File f) {
        try {
            // This truncates and overwrites the file, or creates it if it does not exist.
            FileWriter fw = new FileWriter(f);
            fw.write(newConfigContent);
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used to replace lines in the server's <b>server.properties</b> file.
     * @param oldString Every line containing this string gets replaced by <b>newString</b>.
     * @param newString The line that replaces those containing <b>oldString</b>.
     * @param plugin The plugin used to get the file.
     */
    public void replaceInProperties(String oldString, String newString, Plugin plugin) {
        StringBuilder output = new StringBuilder();

        // Goes two levels up from the data folder, e.g. server/plugins/Name to server, where
        // server.properties is expected.
        File edit = new File(plugin.getDataFolder().getAbsoluteFile().getParentFile().getParentFile().getAbsolutePath() + File.separatorChar + "server.properties");

        try {
            Scanner scanner = new Scanner(edit);

            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                // This is a substring match, so a key that is a prefix of another key replaces
                // both lines, and the whole line becomes newString.
                if (line.contains(oldString)) {
                    line = newString;
                }

                // Every line ending is rewritten with the platform separator, whatever the file
                // used.
                output.append(line + System.lineSeparator());
            }

            scanner.close();
            // Scanner keeps a read error to itself; a file read only in part must not be written back.
            if (scanner.ioException() != null) {
                throw scanner.ioException();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was read whole, so the file is left as it is.
            return;
        }

        //Writing all
        try {
            // The file is written only after it has been fully read, because opening the writer
            // truncates it.
            FileWriter writer = new FileWriter(edit);
            writer.write(output.toString());
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
