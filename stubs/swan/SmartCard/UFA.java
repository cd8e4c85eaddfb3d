/* Stand-in for the UFA application on the card: keeps the person record it was installed with and answers READ RECORD. */
package swan.SmartCard;

import java.util.Arrays;

import javacard.framework.APDU;
import javacard.framework.Applet;
import javacard.framework.ISO7816;
import javacard.framework.ISOException;

public class UFA extends Applet {
    byte[] record;

    UFA(byte[] bArray, short bOffset, byte bLength) {
        record = Arrays.copyOfRange(bArray, bOffset, bOffset + bLength);
        register();
    }

    public static void install(byte[] bArray, short bOffset, byte bLength) {
        new UFA(bArray, bOffset, bLength);
    }

    @Override
    public void process(APDU apdu) {
        if (selectingApplet()) {
            return;
        }
        if (apdu.getBuffer()[ISO7816.OFFSET_INS] != (byte) 0xB2) {
            ISOException.throwIt(ISO7816.SW_INS_NOT_SUPPORTED);
        }
        short length = (short) Math.min(apdu.setOutgoing(), record.length);
        apdu.setOutgoingLength(length);
        apdu.sendBytesLong(record, (short) 0, length);
    }
}
