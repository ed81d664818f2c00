package garlatix;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Starts the program: loads the view bound to GestionController and shows it.
 */
public class Garlatix extends Application {

    @Override
    public void start(Stage stage) throws Exception {
        Parent root = FXMLLoader.load(getClass().getResource("Gestion.fxml"));
        stage.setScene(new Scene(root));
        stage.setTitle("Garlatix - Gestion de stock");
        stage.show();
    }

    public static void main(String[] args) {
        launch(args);
    }
}
