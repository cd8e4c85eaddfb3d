/*
 * Reads an identifier from a smart card through javax.smartcardio. getCardReaders fills the
 * terminals and termlist fields and must run before getUFAPersonID. That method maps a reader name
 * to an index, connects, sends two commands and hex-encodes part of the reply. The card, channel
 * and personId fields are overwritten on each read.
 */
package swan.SmartCard;

import java.io.UnsupportedEncodingException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.smartcardio.Card;
import javax.smartcardio.CardChannel;
import javax.smartcardio.CardException;
import javax.smartcardio.CardTerminal;
import javax.smartcardio.CommandAPDU;
import javax.smartcardio.ResponseAPDU;
import javax.smartcardio.TerminalFactory;
import javax.xml.bind.DatatypeConverter;

public class Common {
    String personId="";
    List<CardTerminal> terminals;
    /**
     * Reader names in the same order as terminals, so an index found here selects the matching
     * terminal.
     */
    ArrayList<String > termlist;

    Card card;
    CardChannel channel;
    byte[] selUFAFile=new byte[]{(byte) 0xa0, 0x00, 0x00, 0x00, 0x04, (byte) 0x99, (byte) 0x99, (byte) 0xd6, 0x43, 0x01};

    public List<CardTerminal > getCardReaders() throws CardException {
        TerminalFactory factory =TerminalFactory.getDefault();
        terminals =factory.terminals().list();
        termlist = new ArrayList<String>();
        for (Iterator<CardTerminal> it = terminals.iterator(); it.hasNext();) {
            CardTerminal terminal = it.next();
            termlist.add(terminal.getName());
        }
        return terminals;
    }

    public byte[] getFNameAsByte(String FName) throws UnsupportedEncodingException
    {
        // Encodes with the cp1251 code page and throws if the JVM lacks that charset.
        return FName.getBytes("cp1251");
    }

    public int getIndexByName(String name) {
        // Gives -1 for an unknown name, and terminals.get(-1) then throws an unchecked exception.
        return termlist.indexOf(name);
    }

    public Card getCard(int indexterminal) throws CardException {
        return terminals.get(indexterminal).connect("T=0");
    }

    public  CardChannel getChannel(Card crd){
        return crd.getBasicChannel();
    }

    public void disconnect(Card crd) throws CardException {
        crd.disconnect(false);
    }

    public String getUFAPersonID(final String readername) throws CardException {
        personId = "";
        // If getCardReaders has not run, terminals is null and the empty string is returned.
        if (terminals!=null ) {
            final int index = getIndexByName(readername);
            // The value run returns is dropped, so the result reaches the caller only through the
            // personId field.
            AccessController.doPrivileged(new PrivilegedAction<String>() {
                @Override
                public String run() {
                    try {
                        card = getCard(index);
                        channel = getChannel(card);
                        ResponseAPDU resp = channel.transmit(new CommandAPDU(0x00, 0xA4, 0x04, 0x00, selUFAFile));

                        //read the person record
                        resp = channel.transmit(new CommandAPDU(0x00, 0xB2, 0x01, 0x14, 0xe8));
                        byte[] respData = resp.getBytes();

                        // Keeps bytes 5 to 17, which is 13 bytes and becomes 26 uppercase hex
                        // digits. copyOfRange pads a reply shorter than 18 bytes with zeros.
                        respData = Arrays.copyOfRange(respData, 5, 18);
                        personId = DatatypeConverter.printHexBinary(respData);

                        //disconnect
                        disconnect(card);
                        return personId;
                    } catch (CardException ex) {
                        Logger.getLogger(Common.class.getName()).log(Level.SEVERE, null, ex);
                        // personId still holds the empty string set above.
                        return personId;
                    }

                }
            });
        }
        return personId;
    }
}
