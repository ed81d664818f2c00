package garlatix;

import javafx.beans.property.SimpleStringProperty;

/**
 * Row model for the supplier view. The setter names do not match the fields: setCategorie stores
 * the address, and setDescription stores the telephone. getPrimary and getSecondary both return
 * the address.
 */
public class fournisseur {

    private final SimpleStringProperty nom =
            new SimpleStringProperty("");

    private final SimpleStringProperty adress =
            new SimpleStringProperty("");


    private final SimpleStringProperty telephone =
            new SimpleStringProperty("");

    public fournisseur() {
        this("", "", "");
    }

    public fournisseur(String nom, String adress, String telephone) {
        setNom(nom);
        setCategorie(adress);
        setDescription(telephone);

    }

    public String getDescription() {
        return telephone.get();
    }

    public void setDescription(String value) {
        telephone.set(value);
    }

    public String getNom() {
        return nom.get();
    }

    public void setNom(String value) {
        nom.set(value);
    }

    public String getPrimary() {
        return getCategorie();
    }

    public String getSecondary() {
        return getCategorie();
    }

    public String getCategorie() {
        return adress.get();
    }

    public void setCategorie(String value) {
        adress.set(value);
    }
}
