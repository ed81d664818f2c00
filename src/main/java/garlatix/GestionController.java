/*
 * Drives a JavaFX stock screen backed by an H2 database under the user's home folder, covering
 * suppliers, articles, stock entries and stock exits. On load, initialize selects today's date in
 * the date selectors, creates any missing tables, and copies each table's rows into the matching
 * view and selector. Each add handler reads the form fields and updates the in-memory view list.
 * It then opens its own connection and writes the same change. Entries merge quantity and a
 * weighted average price into both the Stock table and the tableStock list, while exits subtract
 * quantity from both. addArticleSortie relies on data4 having been set by initialize or
 * addArticleEntree.
 */
package garlatix;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class GestionController {

    @FXML
    private TableView<Articleentree> tableEntree;
    @FXML
    private TableView<ArticleStock> tableStock;
    @FXML
    private TableView<Articleentree> tableSortie;
    @FXML
    private TableView<Article> tableArticle;
    @FXML
    private TableView<fournisseur> tableFournisseur;
    @FXML
    private TextField nomField1;
    @FXML
    private TextField DescField1;
    @FXML
    private TextField nomField2;
    @FXML
    private TextField AdressField2;
    @FXML
    private TextField teleField2;
    @FXML
    private TextField prixField;
    @FXML
    private TextField qtField;
    @FXML
    private TextField prixField3;
    @FXML
    private TextField qtField3;
    @FXML
    private Label message;
    @FXML
    private Label message1;
    @FXML
    private Label message3;
    @FXML
    private ComboBox nomField;
    @FXML
    private ComboBox jField;
    @FXML
    private ComboBox mField;
    @FXML
    private ComboBox aField;
    @FXML
    private ComboBox CatField1;
    @FXML
    private ComboBox FourField1;
    @FXML
    private ComboBox nomField3;
    @FXML
    private ComboBox jField3;
    @FXML
    private ComboBox mField3;
    @FXML
    private ComboBox aField3;
    String hurl = System.getProperty("user.home") + "\\";
    /**
     * These are the item lists of the tables, kept so handlers can add or replace rows, and a
     * change shows at once in the bound TableView. data and data3 hold entry and exit rows, data1
     * articles, data2 suppliers and data4 stock.
     */
    ObservableList<Articleentree> data;
    ObservableList<Article> data1;
    ObservableList<fournisseur> data2;
    ObservableList<Articleentree> data3;
    ObservableList<ArticleStock> data4;

    /**
     * Button action that performs the same removal as the Delete key on the article table.
     */
    @FXML
    protected void delete(ActionEvent t) {
        delete();

    }

    /**
     * Inserts the three text fields as a supplier row. Only after executeUpdate returns does it
     * add the name to the supplier selector read by addArticle and append the row to the supplier
     * table, so an SQLException from the insert is logged and leaves the view unchanged.
     */
    @FXML
    protected void addFournisseur(ActionEvent event) {
        try {

            // create a Connection to the database
            try {
                // enregistre le driver en mémoire
                Class.forName("org.h2.Driver");
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(GestionController.class.getName()).log(Level.SEVERE, null, ex);
            }
            Connection conn = DriverManager.getConnection("jdbc:h2:~/Garlatix/article", "DB_USER", "DB_PASSWORD");
            PreparedStatement stc = conn.prepareStatement("insert into Fournisseur(NomF  ,Adresse  ,Telephone) values(?,?,?)");
            stc.setString(1, nomField2.getText());
            stc.setString(2, AdressField2.getText());
            stc.setString(3, teleField2.getText());
            stc.executeUpdate();
            data2 = tableFournisseur.getItems();
            FourField1.getItems().addAll(nomField2.getText());
            data2.add(new fournisseur(nomField2.getText(), AdressField2.getText(), teleField2.getText()));
            conn.close();

        } catch (SQLException e) {
            Logger.getLogger(GestionController.class.getName()).log(Level.SEVERE, null, e);
        }


    }

    /**
     * Both selectors must have a value, because a null from getValue throws NullPointerException
     * at toString before the insert runs. The new name is offered in the entry selector only,
     * since the exit selector is filled from Stock rows in initialize.
     */
    @FXML
    protected void addArticle(ActionEvent event) {

        try {

            // create a Connection to the database
            try {
                // enregistre le driver en mémoire
                Class.forName("org.h2.Driver");
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(GestionController.class.getName()).log(Level.SEVERE, null, ex);
            }
            Connection conn = DriverManager.getConnection("jdbc:h2:~/Garlatix/article", "DB_USER", "DB_PASSWORD");
            Statement stc = conn.createStatement();

            PreparedStatement insert = conn.prepareStatement("insert into Article(ArticleNom ,Categorie ,NomF , Description ) values(?,?,?,?)");
            insert.setString(1, nomField1.getText());
            insert.setString(2, CatField1.getValue().toString());
            insert.setString(3, FourField1.getValue().toString());
            insert.setString(4, DescField1.getText());
            insert.executeUpdate();
            // ArticleId is an IDENTITY column, so the new id has to be read back from the database
            // rather than taken from the form.
            if (schemaExists(conn, "Article") == true) {
                data1 = tableArticle.getItems();
                // The new row's id is taken from the last row of a select of all ids, and that
                // select has no ORDER BY.
                ResultSet rs = stc.executeQuery("select ArticleId from Article");
                rs.last();
                data1.add(new Article(Integer.toString(rs.getInt(1)), nomField1.getText(), CatField1.getValue().toString(), FourField1.getValue().toString(), DescField1.getText()));
            }
            nomField.getItems().addAll(nomField1.getText());
            conn.close();


        } catch (SQLException e) {
            Logger.getLogger(GestionController.class.getName()).log(Level.SEVERE, null, e);
        }

    }

    /**
     * Records a stock entry in two places: first in the entry and stock view lists, then in the
     * StockEntree and Stock tables. The date selectors must hold values, prixField a decimal and
     * qtField an integer. Otherwise an unchecked exception ends the method, possibly after the
     * view lists have already changed.
     */
    @FXML
    protected void addArticleEntree(ActionEvent event) throws ParseException {

        // A selection is required; with none, nothing is recorded.
        if (nomField.getValue() != null) {
            data = tableEntree.getItems();
            data4 = tableStock.getItems();


            String dat1 = jField.getValue().toString();
            String dat2 = mField.getValue().toString();
            String dat3 = aField.getValue().toString();

            // The date is shown as day/month/year with unpadded numbers taken straight from the
            // selectors, for example 5/3/2024.
            String dat = dat1 + "/" + dat2 + "/" + dat3;

            data.add(new Articleentree(nomField.getValue().toString(), qtField.getText(), prixField.getText(), dat, "employee"));
            boolean exist = false;
            BigDecimal prixE = new BigDecimal(prixField.getText());
            BigDecimal qtE = new BigDecimal(qtField.getText());

            // Finds the article's stock row by name and replaces only the first match, so article
            // names act as unique keys here.
            for (int i = 0; i < data4.size(); i++) {
                String nom = data4.get(i).getNom();

                if (nom.equals(nomField.getValue().toString())) {

                    BigDecimal qtS = new BigDecimal(data4.get(i).getQt());
                    BigDecimal prixS = new BigDecimal(data4.get(i).getPrix());

                    // Weighted average (prixS*qtS + prixE*qtE)/(qtS+qtE), rounded half up to the
                    // dividend's scale but to no fewer than two decimals. Example: 10 at 2.00 plus
                    // 5 at 3.50 gives 37.50/15 = 2.50; 1 at 1 plus 1 at 2 gives 1.50. A total
                    // quantity of zero throws ArithmeticException.
                    BigDecimal total = (prixS.multiply(qtS)).add(prixE.multiply(qtE));
                    BigDecimal nvprix = total.divide((qtE.add(qtS)), Math.max(total.scale(), 2), RoundingMode.HALF_UP);
                    BigDecimal nvqt = qtE.add(qtS);
                    // The row value is the new price times the new quantity, for example 2.50 × 15
                    // = 37.50.
                    data4.set(i, new ArticleStock(nomField.getValue().toString(), String.valueOf(nvqt), nvprix.toString(), (nvprix.multiply(nvqt)).toString()));
                    exist = true;
                    break;
                }
            }

            // When there is no stock row yet, the entry becomes the stock at its own price, so 4
            // at 1.25 gives a value of 5.00.
            if (exist == false) {
                data4.add(new ArticleStock(nomField.getValue().toString(), qtE.toString(), prixE.toString(), (qtE.multiply(prixE)).toString()));
            }
            try {

                // create a Connection to the database
                try {
                    // enregistre le driver en mémoire
                    Class.forName("org.h2.Driver");
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(GestionController.class.getName()).log(Level.SEVERE, null, ex);
                }
                Connection conn = DriverManager.getConnection("jdbc:h2:~/Garlatix/article", "DB_USER", "DB_PASSWORD");
                long key = -1L;

                PreparedStatement pst = conn.prepareStatement("insert into StockEntree(ArticleId, Qt, prixEntree,dat, Employe ) values (?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

                // If no article has this name, rs2.getInt fails with an SQLException. That
                // exception is caught below, and nothing is written.
                PreparedStatement pst2 = conn.prepareStatement("select ArticleId from Article where ArticleNom=?");
                pst2.setString(1, nomField.getValue().toString());
                ResultSet rs2 = pst2.executeQuery();
                rs2.next();
                // Reorders the selector values to year-month-day for parsing, so day 5, month 3,
                // year 2024 becomes 2024-3-5, or 5 March 2024. Parsing is lenient by default, so a
                // day past the month's end rolls over: 31, 2, 2024 gives 2 March 2024.
                String source = dat3 + "-" + dat2 + "-" + dat1;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                java.util.Date date = format.parse(source);
                java.sql.Date d = new java.sql.Date(date.getTime());
                pst.setInt(1, rs2.getInt(1));
                pst.setInt(2, Integer.parseInt(qtField.getText()));
                pst.setBigDecimal(3, new BigDecimal(prixField.getText()));
                pst.setDate(4, d);
                pst.setString(5, "employee");
                pst.executeUpdate();
                ResultSet rs = pst.getGeneratedKeys();

                if (rs != null && rs.next()) {
                    key = rs.getLong(1);
                }

                // ArticleId is the primary key of Stock, so this loop runs at most once, and size
                // shows whether a stored row exists.
                PreparedStatement pst3 = conn.prepareStatement("select * from Stock where ArticleId=(select ArticleId from Article where ArticleNom=?)");
                pst3.setString(1, nomField.getValue().toString());
                ResultSet rs3 = pst3.executeQuery();
                int size = 0;
                while (rs3.next()) {
                    size++;
                    PreparedStatement pst4 = conn.prepareStatement("update Stock set QtS=? , prixStock=? where ArticleId=?");
                    // Uses the same weighted average as the view update above, but works from the
                    // stored quantity and price rather than from the view row.
                    BigDecimal qtS = new BigDecimal(rs3.getString(2));
                    BigDecimal prixS = rs3.getBigDecimal(3);
                    BigDecimal total = (prixS.multiply(qtS)).add(prixE.multiply(qtE));
                    BigDecimal nvprix = total.divide((qtE.add(qtS)), Math.max(total.scale(), 2), RoundingMode.HALF_UP);
                    pst4.setInt(3, rs3.getInt(1));
                    // The stored quantity rises by the integer in qtField, for example 10 + 5 =
                    // 15.
                    pst4.setInt(1, rs3.getInt(2) + Integer.parseInt(qtField.getText()));
                    pst4.setBigDecimal(2, nvprix);
                    pst4.executeUpdate();
                }
                // On the article's first entry, the stock row starts at the entry's quantity and
                // price.
                if (size == 0) {
                    PreparedStatement pst4 = conn.prepareStatement("insert into Stock(ArticleId, QtS, prixStock) values ((select ArticleId from Article where ArticleNom=?),?,?)");
                    pst4.setString(1, nomField.getValue().toString());
                    pst4.setInt(2, Integer.parseInt(qtField.getText()));
                    pst4.setBigDecimal(3, new BigDecimal(prixField.getText()));
                    pst4.executeUpdate();
                }






                conn.close();

            } catch (SQLException e) {
                Logger.getLogger(GestionController.class.getName()).log(Level.SEVERE, null, e);
            }
            // The fields are cleared even when the database step failed and was only logged.
            prixField.setText("");
            qtField.setText("");
        }
    }

    /**
     * Records a stock exit. It adds a row to the exit table, inserts a StockSortie row, shows its
     * generated number, and then lowers the quantity in the stock view and in Stock. The exit
     * price is stored only in StockSortie and leaves the stock price as it was. The article and
     * date selectors must have values, or toString throws before anything is recorded.
     */
    @FXML
    protected void addArticleSortie(ActionEvent event) throws ParseException {

        data3 = tableSortie.getItems();
        String dat1 = jField3.getValue().toString();
        String dat2 = mField3.getValue().toString();
        String dat3 = aField3.getValue().toString();

        String dat = dat1 + "/" + dat2 + "/" + dat3;
        // The exit is listed before the database step, so it stays in the view even if that step
        // fails.
        data3.add(new Articleentree(nomField3.getValue().toString(), qtField3.getText(), prixField3.getText(), dat, "employee"));
        try {

            // create a Connection to the database
            try {
                // enregistre le driver en mémoire
                Class.forName("org.h2.Driver");
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(GestionController.class.getName()).log(Level.SEVERE, null, ex);
            }
            Connection conn = DriverManager.getConnection("jdbc:h2:~/Garlatix/article", "DB_USER", "DB_PASSWORD");
            long key = -1L;

            PreparedStatement pst = conn.prepareStatement("insert into StockSortie(ArticleId, Qt, prixSortie,dat, Employe ) values (?,?,?,?,?)", Statement.RETURN_GENERATED_KEYS);

            PreparedStatement pst2 = conn.prepareStatement("select ArticleId from Article where ArticleNom=?");
            pst2.setString(1, nomField3.getValue().toString());
            ResultSet rs2 = pst2.executeQuery();
            rs2.next();
            String source = dat3 + "-" + dat2 + "-" + dat1;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            java.util.Date date = format.parse(source);
            java.sql.Date d = new java.sql.Date(date.getTime());
            pst.setInt(1, rs2.getInt(1));
            pst.setInt(2, Integer.parseInt(qtField3.getText()));
            pst.setBigDecimal(3, new BigDecimal(prixField3.getText()));
            pst.setDate(4, d);
            pst.setString(5, "employee");
            pst.executeUpdate();
            ResultSet rs = pst.getGeneratedKeys();
            if (rs != null && rs.next()) {
                key = rs.getLong(1);
            }
            // Shows the new StockSortie number, or -1 when the driver returned no key.
            message3.setText(String.valueOf(key));

            BigDecimal qtSo = new BigDecimal(qtField3.getText());

            // Only the first stock row with the chosen name is changed. Its price is kept and the
            // value recomputed, so 15 at 2.50 minus 4 gives 11 and 27.50.
            for (int i = 0; i < data4.size(); i++) {
                String nom = data4.get(i).getNom();
                BigDecimal prix = new BigDecimal(data4.get(i).getPrix());
                if (nom.equals(nomField3.getValue().toString())) {

                    BigDecimal qtS = new BigDecimal(data4.get(i).getQt());

                    BigDecimal nvqt = qtS.subtract(qtSo);
                    data4.set(i, new ArticleStock(nomField3.getValue().toString(), String.valueOf(nvqt), prix.toString(), (prix.multiply(nvqt)).toString()));
                    break;

                }
            }
            // The saved stock is lowered by the same quantity.
            PreparedStatement pst3 = conn.prepareStatement("update Stock set QtS=QtS-? where ArticleId=?");
            pst3.setInt(1, Integer.parseInt(qtField3.getText()));
            // rs2 is still on the article row found earlier, so the same id is reused for the
            // Stock update.
            pst3.setInt(2, rs2.getInt(1));
            pst3.executeUpdate();
            conn.close();

        } catch (SQLException e) {
            Logger.getLogger(GestionController.class.getName()).log(Level.SEVERE, null, e);
        }
        prixField3.setText("");
        qtField3.setText("");
    }

    /**
     * Called by FXMLLoader once the fields are injected. It sets up key handlers and dates first,
     * then loads the database.
     */
    @FXML
    public void initialize() {

        // The Delete key on the article table removes the selected row, and consume stops the
        // event from going further.
        EventHandler deleteEvent1 = new EventHandler<KeyEvent>() {

            @Override
            public void handle(KeyEvent keyEvent) {
                if (keyEvent.getCode() == KeyCode.DELETE) {

                    delete();
                    keyEvent.consume();

                }
            }
        };
        tableArticle.addEventHandler(KeyEvent.KEY_PRESSED, deleteEvent1);

        // Controle du format du prix


        EventHandler ControlNumTot = new EventHandler<KeyEvent>() {

            @Override
            public void handle(KeyEvent keyEvent) {
                // Accepts empty text, or digits with at most one dot after at least one digit. For
                // example, 12, 12. and 12.5 match, while .5 and 1.2.3 do not.
                String regexp = "([0-9][0-9]*(\\.?[0-9]?)?[0-9]*)?";
                if (!prixField.getText().matches(regexp)) {
                    // Takes out every character but digits and dots, and every dot after the first.
                    prixField.setText(prixField.getText().replaceAll("[^\\d.]|(?<=\\..*)\\.", ""));
                }
            }
        };
        // First handler on prixField. On bad text it shows the message, removes the character
        // before the caret, and turns the border red. It also replaces itself with ControlNumTot
        // through setOnKeyReleased, so from then on bad input is stripped silently and the message
        // and red border stay as they are.
        EventHandler ControlNum = new EventHandler<KeyEvent>() {

            @Override
            public void handle(KeyEvent keyEvent) {
                String regexp = "([0-9][0-9]*(\\.?[0-9]?)?[0-9]*)?";
                if (!prixField.getText().matches(regexp)) {
                    message.setText("format incorrect");
                    prixField.deletePreviousChar();
                    prixField.setOnKeyReleased(ControlNumTot);
                    keyEvent.consume();
                    prixField.setStyle("-fx-border-color: rgb(255,3,5)");

                } else {
                    message.setText("");
                    keyEvent.consume();
                    prixField.setStyle("-fx-focus-color: rgb(0,0,30)");


                }
            }
        };

        prixField.setOnKeyReleased(ControlNum);


        // Fills both sets of date selectors with the same year, month and day lists.
        startloader start = new startloader();

        start.combo(aField, mField, jField);
        start.combo(aField3, mField3, jField3);

        // Selects today by list position: days start at 1, years at 2013, and Calendar.MONTH is
        // already zero-based. On 15 March 2024, day index 14 gives 15, year index 11 gives 2024
        // and month index 2 gives 3.
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int annee = cal.get(Calendar.YEAR);
        int mois = cal.get(Calendar.MONTH);
        jField.getSelectionModel().select(day - 1);
        aField.getSelectionModel().select(annee - 2013);
        mField.getSelectionModel().select(mois);

        jField3.getSelectionModel().select(day - 1);
        aField3.getSelectionModel().select(annee - 2013);
        mField3.getSelectionModel().select(mois);




        /*******************************************************
         ************************BDdonne************************
         *******************************************************/

        try {

            // create a Connection to the database
            try {
                // enregistre le driver en mémoire
                Class.forName("org.h2.Driver");
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(GestionController.class.getName()).log(Level.SEVERE, null, ex);
            }
            Connection conn = DriverManager.getConnection("jdbc:h2:~/Garlatix/article", "DB_USER", "DB_PASSWORD");


            // Tables are created before the checks below, so each check normally passes and the
            // views load from the database.
            createSchema(conn);
            if (schemaExists(conn, "Article") == true) {
                data1 = tableArticle.getItems();
                tableArticle.autosize();
                Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery("select * from Article");
                // Each article fills both the article table and the entry selector.
                while (rs.next()) {
                    data1.add(new Article(rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5)));
                    nomField.getItems().addAll(rs.getString(2));


                }

            }
            if (schemaExists(conn, "StockEntree") == true) {
                data = tableEntree.getItems();
                tableEntree.autosize();
                Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery("select * from StockEntree");
                // The article name is fetched for each entry row by the ArticleId in column 2.
                // Columns 3 to 6 hold quantity, price, date and employee.
                while (rs.next()) {
                    PreparedStatement pstmt = conn.prepareStatement("select ArticleNom from Article  where ArticleId=?");
                    pstmt.setInt(1, rs.getInt(2));
                    ResultSet rs2 = pstmt.executeQuery();
                    rs2.next();
                    data.add(new Articleentree(rs2.getString(1), rs.getString(3), rs.getString(4), rs.getString(5), rs.getString(6)));
                }
            }
            if (schemaExists(conn, "Stock") == true) {
                data4 = tableStock.getItems();
                tableStock.autosize();
                Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery("select * from Stock");
                // The Stock columns are ArticleId, QtS and prixStock, and the value column is
                // price times quantity. Only articles with a stock row reach the exit selector.
                while (rs.next()) {
                    PreparedStatement pstmt = conn.prepareStatement("select ArticleNom from Article  where ArticleId=?");
                    pstmt.setInt(1, rs.getInt(1));
                    ResultSet rs2 = pstmt.executeQuery();
                    rs2.next();

                    data4.add(new ArticleStock(rs2.getString(1), rs.getString(2), rs.getString(3), (rs.getBigDecimal(3).multiply(rs.getBigDecimal(2))).toString()));
                    nomField3.getItems().addAll(rs2.getString(1));
                }
            }
            if (schemaExists(conn, "Fournisseur") == true) {
                data2 = tableFournisseur.getItems();
                tableArticle.autosize();
                Statement st = conn.createStatement();
                ResultSet rs = st.executeQuery("select * from Fournisseur");
                // Supplier names fill the selector that addArticle reads.
                while (rs.next()) {
                    data2.add(new fournisseur(rs.getString(1), rs.getString(2), rs.getString(3)));
                    FourField1.getItems().addAll(rs.getString(1));
                }

            }


            conn.close();
        } catch (SQLException e) {
            Logger.getLogger(GestionController.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * A table counts as present when a count query on it runs without an SQLException, so any
     * other SQL failure also reads as absent. The name is pasted into the SQL, so it must be a
     * plain table name.
     */
    private boolean schemaExists(Connection con, String tableName) {
        boolean exists = false;
        try {
            Statement stn = con.createStatement();
            stn.executeQuery("select count(*) from " + tableName);
            exists = true;

        } catch (SQLException ex) {
            exists = false;

        }
        return exists;
    }

    /**
     * Removes the row of the first selected cell from the article list only. No SQL runs, so the
     * Article table keeps that row. Selecting the same index again puts the next row under the
     * selection, so deleting row 2 of 5 selects the old row 3. With nothing selected, nothing
     * happens.
     */
    private void delete() {
        TableView.TableViewSelectionModel selectionModel = tableArticle.getSelectionModel();
        ObservableList selectedCells = selectionModel.getSelectedCells();

        if (!selectedCells.isEmpty()) {
            TablePosition tablePosition = (TablePosition) selectedCells.get(0);
            int row = tablePosition.getRow();
            selectionModel.clearSelection();


            data1.remove(row);
            selectionModel.select(row);

        }
    }

    /**
     * Creates each missing table in an order where foreign keys point to tables that already
     * exist: Fournisseur before Article, and Article before Stock, the entry, exit, Magasin and
     * Vente tables and Lcommande. Client comes before Commande, and Commande before Lcommande. One
     * try covers every step, so an SQLException stops the remaining creates and is dropped.
     */
    private void createSchema(Connection con) throws SQLException {
        Statement sta = con.createStatement();
        try {
            String table = "";
            if (schemaExists(con, "Fournisseur") == false) {
                table = "create table Fournisseur( NomF varchar(64),Adresse varchar(64), Telephone varchar(64))";
                sta.executeUpdate(table);
            }

            if (schemaExists(con, "Article") == false) {
                table = ("create table Article( ArticleId INT IDENTITY,ArticleNom varchar(64),Categorie varchar(64),NomF varchar(64), Description varchar(64),constraint  fk4 foreign key(NomF) references Fournisseur(NomF))");
                sta.executeUpdate(table);
            }
            if (schemaExists(con, "Stock") == false) {
                table = ("create table Stock( ArticleId integer primary key,QtS INT,prixStock Decimal, constraint  fk9 foreign key(ArticleId) references Article(ArticleId))");
                sta.executeUpdate(table);
            }
            if (schemaExists(con, "Client") == false) {

                table = ("create table Client( ClientId INT IDENTITY, Nom varchar(64),Adresse varchar(64), Telephone INT)");
                sta.executeUpdate(table);
            }
            if (schemaExists(con, "Commande") == false) {
                table = ("create table Commande( NumCommande INT IDENTITY,ClientId INT , dateLivraison DATE, constraint  fk3 foreign key(ClientId) references Client(ClientId) )");
                sta.executeUpdate(table);
            }
            if (schemaExists(con, "Lcommande") == false) {
                table = ("create table Lcommande(NumLcommande INT IDENTITY, ArticleId INT, Qt INT,prixVente Decimal , constraint  fk1 foreign key(ArticleId) references Article(ArticleId), constraint  fk2 foreign key(NumLcommande) references Commande(NumCommande))");
                sta.executeUpdate(table);
            }
            if (schemaExists(con, "StockEntree") == false) {
                table = ("create table StockEntree( NumEntree INT IDENTITY,ArticleId INT ,Qt INT, prixEntree Decimal, dat DATE, Employe varchar(64),constraint  fk5 foreign key(ArticleId) references Article(ArticleId))");
                sta.executeUpdate(table);
            }
            if (schemaExists(con, "StockSortie") == false) {
                table = ("create table StockSortie( NumSortie INT IDENTITY,ArticleId INT ,Qt INT, prixSortie Decimal, dat DATE, Employe varchar(64),constraint  fk6 foreign key(ArticleId) references Article(ArticleId))");
                sta.executeUpdate(table);
            }
            if (schemaExists(con, "Magasin") == false) {
                table = ("create table Magasin( ArticleId INT IDENTITY,Qt INT,constraint  fk7 foreign key(ArticleId) references Article(ArticleId))");
                sta.executeUpdate(table);
            }
            if (schemaExists(con, "Vente") == false) {

                table = ("create table Vente( CodeVente INT IDENTITY,ArticleId INT ,Qt INT, dat DATE, Employe varchar(64),constraint  fk8 foreign key(ArticleId) references Article(ArticleId))");
                sta.executeUpdate(table);
            }



        } catch (SQLException e) {
            //ignore if table exist
        }


    }
}
