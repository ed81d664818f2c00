/*
 * Holds one stock line as four text values (name, quantity, price and total price), each in a
 * JavaFX string property behind plain String accessors. The total is stored as given and is never
 * computed here from price and quantity.
 */
package garlatix;

import javafx.beans.property.SimpleStringProperty;

public class ArticleStock {
    
 //les declaration des membres
    private final SimpleStringProperty nom =new SimpleStringProperty("");
    private final SimpleStringProperty prix =new SimpleStringProperty("");
    private final SimpleStringProperty qt =new SimpleStringProperty("");
    private final SimpleStringProperty prixtotal =new SimpleStringProperty("");

public ArticleStock(){
        this("","","","");
        
    }
    /**
     * Parameters run name, quantity, price, total. The setter calls below use a different order,
     * but each touches only its own field, so that order has no effect.
     */
    public ArticleStock(String nom,String qt,String prix,String prixtotal){
       
        this.setNom(nom);
        this.setPrix(prix);
        this.setQt(qt);
        this.setPrixtotal(prixtotal);
        
    }
    
    public String getNom() {
        return nom.get();
    }

    public void setNom(String value) {
        nom.set(value);
    }

    public String getPrixtotal() {
        return prixtotal.get();
    }

    public void setPrixtotal(String value) {
        prixtotal.set(value);
    }
    
     public String getQt() {
        return qt.get();
    }

    public void setQt(String value) {
        qt.set(value);
    }
    
    public String getPrix() {
        return prix.get();
    }
    
    public void setPrix(String value) {
        prix.set(value);
    }
    
     /**
      * Both display labels return the name.
      */
     public String getPrimary() {
       return this.getNom();
    }
    
    
    public String getSecondary() {
       return this.getNom();
    }
    
}
