/*
 * Exposes the reader list and the card identifier as applet methods backed by one Common made in
 * init. getReaders must be called before getID, since it fills the terminal list that getID
 * searches by name.
 */
package swan.SmartCard;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.smartcardio.CardChannel;
import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.swing.JApplet;

public class swSmartCard extends JApplet {
    Common common;
    List<CardTerminal> cardTerminals;
    CardChannel chan;

    @Override
    public void init() {
        common = new Common();
    }

    public List<String> getReaders() {
        try {
            cardTerminals=common.getCardReaders();
            return common.termlist;
        } catch (CardException ex) {
            Logger.getLogger(swSmartCard.class.getName()).log(Level.SEVERE, null, ex);
            // A failed reader query gives null rather than an empty list.
            return null;
        }
    }

    public String getID(String readername) {
        try {
            return common.getUFAPersonID(readername);
        } catch (CardException ex) {
            Logger.getLogger(swSmartCard.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }
}
