// Stand-in for a vendor push SDK config holder (not served): only the members the vendor pieces call.
package config;

public class AppConfig {
}
