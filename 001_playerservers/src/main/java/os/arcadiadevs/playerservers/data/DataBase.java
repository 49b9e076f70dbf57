package os.arcadiadevs.playerservers.data;

/**
 * The plug-in's database. Its members are reached only through the hidden call sites of the
 * classes that use it, so only the type itself is written here.
 */
public class DataBase {
}
