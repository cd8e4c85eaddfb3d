/*
 * Checks the applet through its public calls: listing readers, reading an ID for each reader, and
 * encoding a name. JUnit builds a new instance, and with it a freshly initialised applet, for each
 * test method.
 */
package swan.SmartCard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class swSmartCardTest {
    swSmartCard applet = new swSmartCard();

    public swSmartCardTest() {
        applet.init();
    }

    @Test
    public void listsReaders() {
        assertEquals(Arrays.asList("card1", "card2", "nocard"), applet.getReaders());
    }

    @Test
    public void readsPersonIdFromEachCard() {
        // getID finds nothing until getReaders has run, as the next test shows.
        applet.getReaders();
        assertEquals("A1B2C3D4E5F60718293A4B5C90", applet.getID("card1"));
        assertEquals("112233445566778899AABBCCDD", applet.getID("card2"));
    }

    @Test
    public void givesNoIdWithoutReadersOrCard() {
        assertEquals("", applet.getID("card1"));
        applet.getReaders();
        assertEquals("", applet.getID("nocard"));
    }

    @Test
    public void encodesNameInCp1251() throws Exception {
        // Each of the four characters becomes one byte.
        assertArrayEquals(new byte[]{(byte) 0xC8, (byte) 0xE2, (byte) 0xE0, (byte) 0xED}, new Common().getFNameAsByte("\u0418\u0432\u0430\u043d"));
    }
}
