/*
 * Drives the stock-management view end to end: each test loads the FXML, sets controls by their
 * fx:id from the loader's namespace, fires buttons found beside a control, then checks the tables,
 * the combo boxes and the H2 database under ~/Garlatix. Every step that touches the scene goes
 * through surFx, which runs it on the JavaFX thread and waits for it, so the test thread never
 * reads or writes controls itself. Before each test the database is shut and its directory
 * deleted, so tables start empty and ids start at 1. Calls must follow the data's order: a
 * supplier before the articles naming him, articles before their stock entries.
 */
package garlatix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Loads Gestion.fxml as the program does and works each form through its own button; user.home
 * points under target/ (pom.xml), so ~/Garlatix is the test's own.
 */
class GestionControllerTest {

    @BeforeAll
    static void demarrer() {
        // Starts the JavaFX toolkit once for the whole class; a second Platform.startup in the
        // same JVM throws IllegalStateException, so it cannot go in a per-test method.
        Platform.startup(() -> { });
    }

    /** A handler that fails leaves its connection open, so the database is shut before its files go. */
    @BeforeEach
    void effacer() throws Exception {
        // Opening this URL creates the database if it is absent, so the shutdown always has
        // something to close; shutting down closes every open connection and releases the files so
        // the deletion below can remove them.
        try (Connection conn = DriverManager.getConnection("jdbc:h2:~/Garlatix/article", "DB_USER", "DB_PASSWORD")) {
            conn.createStatement().execute("shutdown");
        }
        effacer(new File(System.getProperty("user.home"), "Garlatix"));
    }

    /**
     * Depth-first: children go before their directory because File.delete fails on a non-empty
     * directory, and its false result is ignored; listFiles returns null for a plain file or a
     * missing path, which ends the recursion.
     */
    private static void effacer(File f) {
        File[] fils = f.listFiles();
        if (fils != null) {
            for (File fil : fils) {
                effacer(fil);
            }
        }
        f.delete();
    }

    /**
     * Tasks queue on the FX thread in the order given, so successive calls run in order; a
     * Throwable from the task, an AssertionError included, completes the future exceptionally and
     * get rethrows it wrapped in an ExecutionException, failing the test.
     */
    private static <T> T surFx(Callable<T> travail) throws Exception {
        CompletableFuture<T> resultat = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                resultat.complete(travail.call());
            } catch (Throwable t) {
                resultat.completeExceptionally(t);
            }
        });
        // The 30-second limit turns a stalled FX thread into a TimeoutException instead of a hung
        // test.
        return resultat.get(30, TimeUnit.SECONDS);
    }

    /**
     * Each call builds a fresh view with a fresh controller that reads again whatever is saved;
     * the namespace maps each fx:id to its control.
     */
    private static Map<String, Object> charger() throws Exception {
        return surFx(() -> {
            FXMLLoader loader = new FXMLLoader(GestionController.class.getResource("Gestion.fxml"));
            loader.load();
            return loader.getNamespace();
        });
    }

    /** Fires the button labelled texte that stands beside the control voisin. */
    private static void appuyer(Map<String, Object> vue, String voisin, String texte) throws Exception {
        surFx(() -> {
            // Only siblings of voisin are searched, so the button must share its parent; the first
            // button with a matching text wins.
            for (Node n : ((Node) vue.get(voisin)).getParent().getChildrenUnmodifiable()) {
                if (n instanceof Button && texte.equals(((Button) n).getText())) {
                    ((Button) n).fire();
                    return null;
                }
            }
            throw new AssertionError("pas de bouton " + texte);
        });
    }

    /**
     * Arguments alternate id and value, so ("qtField", "10", "prixField", "2.00") sets two fields;
     * any control that is not a TextField is taken to be a ComboBox.
     */
    private static void remplir(Map<String, Object> vue, String... idValeurs) throws Exception {
        surFx(() -> {
            for (int i = 0; i < idValeurs.length; i += 2) {
                Object c = vue.get(idValeurs[i]);
                if (c instanceof TextField) {
                    ((TextField) c).setText(idValeurs[i + 1]);
                } else {
                    ((ComboBox) c).setValue(idValeurs[i + 1]);
                }
            }
            return null;
        });
    }

    private static void ajouterFournisseur(Map<String, Object> vue, String nom) throws Exception {
        // Supplier fields end in 2, article fields in 1, entry fields have no suffix and exit
        // fields end in 3; since the button is looked up beside the form's own field, "Ajouter"
        // reaches the right form.
        remplir(vue, "nomField2", nom, "AdressField2", "1 rue Haute", "teleField2", "0102030405");
        appuyer(vue, "nomField2", "Ajouter");
    }

    private static void ajouterArticle(Map<String, Object> vue, String nom, String fournisseur) throws Exception {
        // FourField1 offers the supplier names, so the supplier must already be added.
        remplir(vue, "nomField1", nom, "CatField1", "Outils", "FourField1", fournisseur, "DescField1", "acier");
        appuyer(vue, "nomField1", "Ajouter");
    }

    private static void entrer(Map<String, Object> vue, String nom, String qt, String prix) throws Exception {
        remplir(vue, "nomField", nom, "qtField", qt, "prixField", prix);
        appuyer(vue, "nomField", "Entrer");
    }

    /** Each row of the table as its cells' getter values joined by spaces. */
    private static List<String> lignes(Map<String, Object> vue, String table) throws Exception {
        // Columns are read in display order and joined by single spaces, giving rows such as "Vis
        // 10 2.00 20.00"; an empty cell shows as "null", since append writes that for a null
        // value.
        return surFx(() -> {
            List<String> l = new ArrayList<>();
            TableView<?> t = (TableView<?>) vue.get(table);
            for (int i = 0; i < t.getItems().size(); i++) {
                StringBuilder s = new StringBuilder();
                for (int c = 0; c < t.getColumns().size(); c++) {
                    s.append(c == 0 ? "" : " ").append(t.getColumns().get(c).getCellData(i));
                }
                l.add(s.toString());
            }
            return l;
        });
    }

    private static List<?> choix(Map<String, Object> vue, String combo) throws Exception {
        // Copies the items, so later changes to the live list do not alter what the test compares.
        return surFx(() -> new ArrayList<>(((ComboBox<?>) vue.get(combo)).getItems()));
    }

    /** The text of a Label or TextField, or the value of a ComboBox. */
    private static String texte(Map<String, Object> vue, String id) throws Exception {
        return surFx(() -> {
            Object c = vue.get(id);
            // Combo values are read as strings, as the year, month and day combos hold.
            return c instanceof Label ? ((Label) c).getText() : c instanceof TextField ? ((TextField) c).getText() : (String) ((ComboBox<?>) c).getValue();
        });
    }

    /** Loads the view and adds the supplier Dupont and, from him, each article named. */
    private static Map<String, Object> chargerAvecArticles(String... noms) throws Exception {
        Map<String, Object> vue = charger();
        ajouterFournisseur(vue, "Dupont");
        for (String nom : noms) {
            ajouterArticle(vue, nom, "Dupont");
        }
        return vue;
    }

    /** Saves the article Vis of supplier Dupont with an entry of qt at prix, then loads the view again. */
    private static Map<String, Object> rechargerAvecStock(String qt, String prix) throws Exception {
        // The first view is dropped; the second one's controller can only show this data by
        // reading it back from the database.
        Map<String, Object> vue = chargerAvecArticles("Vis");
        entrer(vue, "Vis", qt, prix);
        return charger();
    }

    /** The rows of an H2 query, columns joined by spaces. */
    private static List<String> h2(String sql) throws Exception {
        // Opens its own connection next to the controller's; JDBC columns are 1-based, hence the
        // count from 1.
        List<String> l = new ArrayList<>();
        try (Connection conn = DriverManager.getConnection("jdbc:h2:~/Garlatix/article", "DB_USER", "DB_PASSWORD");
             ResultSet rs = conn.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                StringBuilder s = new StringBuilder();
                for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                    s.append(c == 1 ? "" : " ").append(rs.getString(c));
                }
                l.add(s.toString());
            }
        }
        return l;
    }

    @Test
    void leDemarrageRelitLesDonneesEtMontreAujourdhui() throws Exception {
        Map<String, Object> vue = rechargerAvecStock("10", "2.00");
        assertEquals(List.of("1 Vis Outils Dupont acier"), lignes(vue, "tableArticle"));
        assertEquals(List.of("Dupont 1 rue Haute 0102030405"), lignes(vue, "tableFournisseur"));
        // The entry row shows the date in ISO form and the user "employee".
        assertEquals(List.of("Vis 10 2.00 " + LocalDate.now() + " employee"), lignes(vue, "tableEntree"));
        // Stock value is quantity times price: 10 × 2.00 = 20.00.
        assertEquals(List.of("Vis 10 2.00 20.00"), lignes(vue, "tableStock"));
        assertEquals(List.of("Vis"), choix(vue, "nomField"));
        assertEquals(List.of("Vis"), choix(vue, "nomField3"));
        assertEquals(List.of("Dupont"), choix(vue, "FourField1"));

        LocalDate auj = LocalDate.now();
        // The empty suffix picks the entry form's date combos, "3" the exit form's.
        for (String s : new String[] {"", "3"}) {
            List<?> annees = choix(vue, "aField" + s);
            // Years 2013 to 2099 inclusive give 2099 − 2013 + 1 = 87 choices, the last at index
            // 86.
            assertEquals(List.of(87, "2013", "2099"), List.of(annees.size(), annees.get(0), annees.get(86)));
            assertEquals(12, choix(vue, "mField" + s).size());
            assertEquals(31, choix(vue, "jField" + s).size());
            // Today's month and day are compared without leading zeros.
            assertEquals(List.of("" + auj.getYear(), "" + auj.getMonthValue(), "" + auj.getDayOfMonth()),
                    List.of(texte(vue, "aField" + s), texte(vue, "mField" + s), texte(vue, "jField" + s)));
        }
    }

    @Test
    void ajouterUnFournisseur() throws Exception {
        Map<String, Object> vue = charger();
        ajouterFournisseur(vue, "Dupont");

        // The supplier is both saved and shown, and becomes a choice in the article form.
        assertEquals(List.of("Dupont 1 rue Haute 0102030405"), h2("select * from Fournisseur"));
        assertEquals(List.of("Dupont 1 rue Haute 0102030405"), lignes(vue, "tableFournisseur"));
        assertEquals(List.of("Dupont"), choix(vue, "FourField1"));
    }

    @Test
    void ajouterUnArticle() throws Exception {
        Map<String, Object> vue = chargerAvecArticles("Vis", "Clou");

        // Ids 1 and 2 follow from the emptied database; the entry combo lists articles in the
        // order they were added.
        assertEquals(List.of("1 Vis Outils Dupont acier", "2 Clou Outils Dupont acier"), h2("select * from Article"));
        assertEquals(List.of("1 Vis Outils Dupont acier", "2 Clou Outils Dupont acier"), lignes(vue, "tableArticle"));
        assertEquals(List.of("Vis", "Clou"), choix(vue, "nomField"));
    }

    @Test
    void retirerUnArticleDeLaVue() throws Exception {
        Map<String, Object> vue = chargerAvecArticles("Vis", "Clou");
        TableView<?> table = (TableView<?>) vue.get("tableArticle");

        // With nothing selected the button removes nothing.
        appuyer(vue, "nomField1", "Supprimer");
        assertEquals(2, lignes(vue, "tableArticle").size());

        // Row 0 is Vis, so Clou remains.
        surFx(() -> { table.getSelectionModel().select(0); return null; });
        appuyer(vue, "nomField1", "Supprimer");
        assertEquals(List.of("2 Clou Outils Dupont acier"), lignes(vue, "tableArticle"));

        surFx(() -> {
            table.getSelectionModel().select(0);
            // The DELETE key pressed on the table removes the selected row as the button does.
            table.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.DELETE, false, false, false, false));
            return null;
        });
        assertEquals(List.of(), lignes(vue, "tableArticle"));
        // Only the view loses them.
        assertEquals(2, h2("select * from Article").size());
    }

    @Test
    void entreeDeStockAuPrixMoyenPondere() throws Exception {
        Map<String, Object> vue = chargerAvecArticles("Vis", "Clou");

        // No article chosen: nothing is recorded and nothing throws.
        remplir(vue, "qtField", "10", "prixField", "2.00");
        appuyer(vue, "nomField", "Entrer");
        assertEquals(List.of(), lignes(vue, "tableEntree"));
        assertEquals(List.of(), lignes(vue, "tableStock"));
        // Neither view nor database takes the entry.
        assertEquals(List.of(), h2("select * from StockEntree"));

        entrer(vue, "Vis", "10", "2.00");
        entrer(vue, "Vis", "5", "3.50");
        // Whole prices still give the average in cents.
        entrer(vue, "Clou", "1", "1");
        entrer(vue, "Clou", "1", "2");

        // Vis: (10 × 2.00 + 5 × 3.50) / 15 = 37.50 / 15 = 2.50, value 15 × 2.50 = 37.50; Clou: (1
        // × 1 + 1 × 2) / 2 = 1.50, value 3.00.
        assertEquals(List.of("Vis 15 2.50 37.50", "Clou 2 1.50 3.00"), lignes(vue, "tableStock"));
        assertEquals(4, lignes(vue, "tableEntree").size());
        // Entries store the article by its id, not its name, and keep each price as typed, such as
        // "1".
        assertEquals(List.of("1 1 10 2.00", "2 1 5 3.50", "3 2 1 1", "4 2 1 2"), h2("select NumEntree, ArticleId, Qt, prixEntree from StockEntree"));
        // Stock holds one row per article id with its quantity and average price.
        assertEquals(List.of("1 15 2.50", "2 2 1.50"), h2("select * from Stock"));
        // Both fields are empty after an entry is recorded.
        assertEquals("", texte(vue, "qtField") + texte(vue, "prixField"));
    }

    @Test
    void sortieDeStock() throws Exception {
        // Only articles stocked when the program starts are offered for exits.
        Map<String, Object> vue = rechargerAvecStock("8", "2.50");
        // Stock is 8 at 2.50; the exit takes 3 at 4.00.
        remplir(vue, "nomField3", "Vis", "qtField3", "3", "prixField3", "4.00");
        appuyer(vue, "nomField3", "Sortir");

        // 8 − 3 = 5 remain, the average keeps 2.50 whatever the exit price, and 5 × 2.50 = 12.50.
        assertEquals(List.of("Vis 5 2.50 12.50"), lignes(vue, "tableStock"));
        assertEquals("1", texte(vue, "message3"));
        // The view shows the exit date as day/month/year, while the database keeps ISO form.
        assertEquals(List.of("Vis 3 4.00 " + dateDuJour() + " employee"), lignes(vue, "tableSortie"));
        assertEquals(List.of("1 1 3 4.00 " + LocalDate.now() + " employee"), h2("select * from StockSortie"));
        // The saved stock is lowered too, and the exit's connection is closed.
        assertEquals(List.of("1 5 2.50"), h2("select * from Stock"));
        // One session means only this query's own connection is open.
        assertEquals(List.of("1"), h2("select count(*) from information_schema.sessions"));
    }

    private static String dateDuJour() {
        LocalDate auj = LocalDate.now();
        // Parts are not zero-padded, so the fifth of March gives "5/3/" followed by the year.
        return auj.getDayOfMonth() + "/" + auj.getMonthValue() + "/" + auj.getYear();
    }

    @Test
    void lePrixRefuseUnFormatIncorrect() throws Exception {
        Map<String, Object> vue = charger();
        TextField prix = (TextField) vue.get("prixField");
        Label message = (Label) vue.get("message");

        surFx(() -> {
            // Setting the message first shows that a valid key clears it.
            message.setText("format incorrect");
            taper(prix, "2.5");
            return null;
        });
        assertEquals("2.5|", texte(vue, "prixField") + "|" + message.getText());

        // The letter is removed and the message reports the wrong format.
        surFx(() -> { taper(prix, "a"); return null; });
        assertEquals("2.5|format incorrect", texte(vue, "prixField") + "|" + message.getText());

        // From then on a wrong character is still taken out, and the price keeps its dot.
        surFx(() -> { prix.setText("2.5"); taper(prix, "b(."); return null; });
        // "b", "(" and the second "." are each removed in turn, leaving "2.5".
        assertEquals("2.5", texte(vue, "prixField"));
    }

    /** Types each character at the caret, as a key press would, and releases its key. */
    private static void taper(TextField champ, String touches) {
        for (char c : touches.toCharArray()) {
            // Moving the caret to the end makes each character append, as typing after the text
            // does.
            champ.end();
            champ.replaceSelection(String.valueOf(c));
            // The field is checked on key release, as the assertions after taper show, so each
            // character is followed by a release event.
            champ.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, KeyEvent.CHAR_UNDEFINED, "", KeyCode.UNDEFINED, false, false, false, false));
        }
    }
}
