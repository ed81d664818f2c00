/*
 * Holds one catalogue article as five text values, each kept in a JavaFX string property but read
 * and written only through plain String getters and setters, so callers see ordinary strings. Both
 * constructors fill every field through the setters, and the primary and secondary labels both
 * come from the category.
 */
package garlatix;

import javafx.beans.property.SimpleStringProperty;

public class Article {
    
    
    //les declarations des membres
    private final SimpleStringProperty nom =new SimpleStringProperty("");
    private final SimpleStringProperty id =new SimpleStringProperty("");
    private final SimpleStringProperty categorie =new SimpleStringProperty("");
    private final SimpleStringProperty fournisseur =new SimpleStringProperty("");
    private final SimpleStringProperty description =new SimpleStringProperty("");
    
    //les constrecteurs 
    public Article(){
        // Every field starts as an empty string rather than null, so the getters return "" on a
        // default article.
        this("","","","","");
        
    }
    /**
     * Takes the identifier first and the name second, unlike the field order above, so positional
     * calls must follow this parameter order.
     */
    public Article(String id,String nom,String categorie,String fournisseur,String description){
        
        this.setNom(nom);
        this.setId(id);
        this.setCategorie(categorie);
        this.setFournisseur(fournisseur);
        this.setDescription(description);
        
    }
    
    public String getDescription() {
        return description.get();
    }
    
    public void setDescription(String value) {
        description.set(value);
    }
    
    public String getNom() {
        return nom.get();
    }
    
    public void setNom(String value) {
        nom.set(value);
    }
    public String getId() {
        return id.get();
    }
    
    public void setId(String value) {
        id.set(value);
    }
    /**
     * Returns the category, the same value getSecondary gives.
     */
    public String getPrimary() {
       return this.getCategorie();
    }
    
    
    public String getSecondary() {
       return this.getCategorie();
    }
    public String getCategorie() {
        return categorie.get();
    }

    public void setCategorie(String value) {
        categorie.set(value);
    }
    
    public String getFournisseur() {
        return fournisseur.get();
    }
    
    public void setFournisseur(String value) {
        fournisseur.set(value);
    }
    
    
    
}
