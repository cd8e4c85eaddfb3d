/* Stand-in for the PC/SC readers: one reader for each file in the folder named by -Dreaders, a card in it where the file holds hex. */
package swan.SmartCard;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.security.Provider;
import java.util.Arrays;

import javax.smartcardio.CardTerminals;
import javax.smartcardio.TerminalFactorySpi;
import javax.xml.bind.DatatypeConverter;

import com.licel.jcardsim.smartcardio.CardSimulator;
import com.licel.jcardsim.smartcardio.CardTerminalSimulator;
import com.licel.jcardsim.utils.AIDUtil;

public class Readers extends Provider {
    public Readers() {
        super("Readers", 1.0, "Card readers from files");
        put("TerminalFactory.Files", Factory.class.getName());
    }

    public static class Factory extends TerminalFactorySpi {
        public Factory(Object params) {
        }

        @Override
        protected CardTerminals engineTerminals() {
            File[] files = new File(System.getProperty("readers")).listFiles();
            Arrays.sort(files);
            String[] names = new String[files.length];
            for (int i = 0; i < files.length; i++) {
                names[i] = files[i].getName();
            }
            CardTerminals terminals = CardTerminalSimulator.terminals(names);
            for (File file : files) {
                try {
                    byte[] record = DatatypeConverter.parseHexBinary(new String(Files.readAllBytes(file.toPath())).trim());
                    if (record.length > 0) {
                        CardSimulator card = new CardSimulator();
                        card.installApplet(AIDUtil.create(new Common().selUFAFile), UFA.class, record, (short) 0, (byte) record.length);
                        card.assignToTerminal(terminals.getTerminal(file.getName()));
                    }
                } catch (IOException ex) {
                    throw new UncheckedIOException(ex);
                }
            }
            return terminals;
        }
    }
}
