/*
 * Holds a promo's title and body text, fixed at construction.
 */
package unnamed;

public class PromoObject {

    public final String title;
    public final String text;

    public PromoObject(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
