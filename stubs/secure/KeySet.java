// Stand-in for an HMS key-set internal (not served): keeps the four parts it is given; it derives no key, so key stays empty.
package secure;

public class KeySet {
    public String partA;
    public String partB;
    public String partC;
    public byte[] partD;
    /** The working key; empty, since this stand-in derives nothing from the parts. */
    public byte[] key = new byte[0];

    public void set(String partA, String partB, String partC, byte[] partD) {
        this.partA = partA;
        this.partB = partB;
        this.partC = partC;
        this.partD = partD;
    }
}
