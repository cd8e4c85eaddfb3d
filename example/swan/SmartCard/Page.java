package swan.SmartCard;

/* Does the web page's part: loads the applet, lists the readers and reads the person ID from each. */
public class Page {
    public static void main(String[] args) {
        swSmartCard applet = new swSmartCard();
        applet.init();
        // getID answers only for readers listed by an earlier getReaders call.
        for (String name : applet.getReaders()) {
            System.out.println(name + " " + applet.getID(name));
        }
    }
}
