/*
 * Records one stock entry as five text values (name, quantity, price, date and employee), each
 * held in a JavaFX string property and exposed as plain strings. The date is kept as free text
 * with no parsing or format check, and both display labels return the name.
 */
package garlatix;

import javafx.beans.property.SimpleStringProperty;

public class Articleentree {
    
  //les declaration des membres
    private final SimpleStringProperty nom =new SimpleStringProperty("");
    private final SimpleStringProperty prix =new SimpleStringProperty("");
    private final SimpleStringProperty date =new SimpleStringProperty("");
    private final SimpleStringProperty qt =new SimpleStringProperty("");
    private final SimpleStringProperty employe =new SimpleStringProperty("");

/**
 * Starts every field as an empty string, so no getter returns null on a default entry.
 */
public Articleentree(){
        this("","","","","");
        
    }
    /**
     * Parameters run name, quantity, price, date, employee, which differs from the setter order
     * below. Each setter touches only its own field.
     */
    public Articleentree(String nom,String qt,String prix,String date,String employe){
       
        this.setNom(nom);
        this.setPrix(prix);
        this.setDate(date);
        this.setQt(qt);
        this.setEmploye(employe);
    }
    
    public String getNom() {
        return nom.get();
    }

    public void setNom(String value) {
        nom.set(value);
    }
    
     public String getQt() {
        return qt.get();
    }

    public void setQt(String value) {
        qt.set(value);
    }
    
    
    public String getEmploye() {
        return employe.get();
    }
    
    public void setEmploye(String value) {
        employe.set(value);
    }
    public String getPrix() {
        return prix.get();
    }
    
    public void setPrix(String value) {
        prix.set(value);
    }
    
     public String getPrimary() {
       return this.getNom();
    }
    
    
    public String getSecondary() {
       return this.getNom();
    }
    public String getDate() {
        return date.get();
    }
    
    public void setDate(String value) {
        date.set(value);
    }
}
