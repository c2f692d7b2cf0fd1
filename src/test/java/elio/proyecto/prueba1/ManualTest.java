/*
 * Starts Manual with key 1 under three default locales and checks the heading. Spanish and French
 * get their own manual, and German gets the English one.
 */
package elio.proyecto.prueba1;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ManualTest extends AppTest {
    static String manualIn(Locale locale) {
        Locale before = Locale.getDefault();
        // The default is swapped only for this start and restored in finally, so a failed start
        // cannot leave other tests in another language.
        Locale.setDefault(locale);
        try {
            Manual manual = start(Manual.class, new Intent(RuntimeEnvironment.getApplication(), Manual.class).putExtra("key", 1));
            return ((TextView) manual.findViewById(R.id.mostrar)).getText().toString();
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void theManualFollowsTheLanguage() {
        assertTrue(manualIn(new Locale("es", "ES")).startsWith("MANUAL DE USUARIO\n"));
        assertTrue(manualIn(Locale.FRANCE).startsWith("MANUEL DE L'UTILISATEUR\n"));
        assertTrue(manualIn(Locale.GERMANY).startsWith("USER MANUAL\n"));
    }
}
