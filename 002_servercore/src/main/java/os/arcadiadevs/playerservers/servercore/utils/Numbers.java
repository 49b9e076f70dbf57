package os.arcadiadevs.playerservers.servercore.utils;

/**
 * @apiNote Number utils class.
 */
public class Numbers {

    /**
     * Used to know if a string contains only digits.
     * @param s String to check.
     * @return If the string is a number, returns true, else, it returns false.
     */
    public boolean isDigit(String s) {
        // At least one ASCII digit is needed, so empty, signed or decimal strings give false.
        return s.matches("[0-9]+");
    }

}
