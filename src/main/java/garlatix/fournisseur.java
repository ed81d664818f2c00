/*
 * Holds one supplier's name, address and telephone in JavaFX string properties, each starting
 * empty, for the rows of the supplier table.
 */
package garlatix;

import javafx.beans.property.SimpleStringProperty;

/**
 * Row model for the supplier view. getPrimary and getSecondary both return the address.
 */
public class fournisseur {

    private final SimpleStringProperty nom =
            new SimpleStringProperty("");

    private final SimpleStringProperty adress =
            new SimpleStringProperty("");


    private final SimpleStringProperty telephone =
            new SimpleStringProperty("");

    /**
     * Builds a row whose three values are all empty strings.
     */
    public fournisseur() {
        this("", "", "");
    }

    /**
     * Sets the three values through the setters, in name, address, telephone order.
     */
    public fournisseur(String nom, String adress, String telephone) {
        setNom(nom);
        setAdress(adress);
        setTelephone(telephone);

    }

    public String getTelephone() {
        return telephone.get();
    }

    public void setTelephone(String value) {
        telephone.set(value);
    }

    public String getNom() {
        return nom.get();
    }

    public void setNom(String value) {
        nom.set(value);
    }

    public String getPrimary() {
        return getAdress();
    }

    public String getSecondary() {
        return getAdress();
    }

    public String getAdress() {
        return adress.get();
    }

    public void setAdress(String value) {
        adress.set(value);
    }
}
