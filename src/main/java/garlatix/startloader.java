/*
 * Fills three date selectors with string items: years 2013 to 2099, days 1 to 31 and months 1 to
 * 12. GestionController picks today by position, so a year's index is the year minus 2013.
 */
package garlatix;

import javafx.scene.control.ComboBox;

public class startloader {
    protected void combo(ComboBox aField,ComboBox mField,ComboBox jField){
        int i=2013 ;
        while (true) {

            aField.getItems().addAll(
                    String.valueOf(i)
            );
            if (i == 2099) {
                break;
            }
            i++;

        }
        i = 1;

        while (true) {
            jField.getItems().addAll(
                    String.valueOf(i)
            );
            if (i == 31) {

                break;
            }
            i += 1;
        }
        i = 1;

        while (true) {
            mField.getItems().addAll(
                    String.valueOf(i)
            );
            if (i == 12) {

                break;
            }
            i += 1;
        }
    }
}
