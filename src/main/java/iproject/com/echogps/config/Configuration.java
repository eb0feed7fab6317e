package iproject.com.echogps.config;

/**
 * Fixed application settings: server base address, language code and country label.
 */
public class Configuration {
  // App Settings
  public static final String BASE_URL = "https://www.fleetapp.example";
  public static final String LANGUAGE = "en";
  public static final String COUNTRY = "WorldWide";
}
