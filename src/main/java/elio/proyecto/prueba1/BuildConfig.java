package elio.proyecto.prueba1;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
