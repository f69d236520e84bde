package app.event;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;

/**
 * Application wide shared string constants.
 */
public final class AppConstants {

    /**
     * Settings of the API the app talks to, read from AppConstants.properties beside this class.
     */
    private static final Properties SETTINGS = new Properties();

    static {
        try (InputStream in = AppConstants.class.getResourceAsStream("AppConstants.properties")) {
            SETTINGS.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final String BASE_URL = SETTINGS.getProperty("BASE_URL");
    public static final String XMLTV_URL = SETTINGS.getProperty("XMLTV_URL");
    public static final String SECRET_KEY = SETTINGS.getProperty("SECRET_KEY");
    public static final String IV = SETTINGS.getProperty("IV");
    public static final String PIN_HOST = SETTINGS.getProperty("PIN_HOST");
    public static final String PIN1 = SETTINGS.getProperty("PIN1");
    public static final String PIN2 = SETTINGS.getProperty("PIN2");

    /**
     * These initial values are always overwritten by the static block below; only code running
     * during INSTANCE construction could see them.
     */
    private  static @NotNull String constantOne = h.a.a.a_2.a(-3267808130L);
    private  static @NotNull String constantTwo = h.a.a.a_2.a(-46217481090L);
    private  static @NotNull String constantThree = h.a.a.a_2.a(-157886630786L);
    private  static @NotNull String bugsnagApiKey = h.a.a.a_2.a(-291030616962L);
    private static @NotNull String constantFive = h.a.a.a_2.a(-432764537730L);
    private static @NotNull String constantSix = h.a.a.a_2.a(-656102837122L);
    private static @NotNull String constantSeven = h.a.a.a_2.a(-879441136514L);
    private static @NotNull String constantEight = h.a.a.a_2.a(-952455580546L);



    /**
     * Singleton instance.
     */
    public static final AppConstants INSTANCE = new AppConstants();

    // Every constant is assigned again after the instance has been created.
    static {
        // Static initializers run in source order, so these assignments replace the field
        // initializer values and INSTANCE exists before they run.
        constantOne = h.a.a.a_2.a(-1094189501314L);
        // constantTwo is built from constantOne, so constantOne must be assigned first; moving
        // these lines would concatenate the earlier field initializer value instead.
        constantTwo = h.a.a.a_2.a(-1137139174274L) + constantOne + h.a.a.a_2.a(-1175793879938L);
        // constantThree extends constantTwo and depends on it being assigned already.
        constantThree = constantTwo + h.a.a.a_2.a(-1214448585602L);
        bugsnagApiKey = h.a.a.a_2.a(-1240218389378L);
        constantFive = h.a.a.a_2.a(-1381952310146L);
        constantSix = h.a.a.a_2.a(-1605290609538L);
        constantSeven = h.a.a.a_2.a(-1828628908930L);
        constantEight = h.a.a.a_2.a(-1901643352962L);
    }

    /**
     * Private constructor; use {@link #INSTANCE}.
     */
    private AppConstants() {
    }

    /**
     * Get Constant One.
     *
     * @return the static {@link String} attached to {@link #constantOne}.
     */
    public  @NotNull String getConstantOne() {
        // Getters read the static fields, so every caller sees the values set by the static block.
        return constantOne;
    }

    /**
     * Get Constant Two.
     *
     * @return the static {@link String} attached to {@link #constantTwo}.
     */
    public  @NotNull String getConstantTwo() {
        return constantTwo;
    }

    /**
     * Get Constant Three.
     *
     * @return the static {@link String} attached to {@link #constantThree}.
     */
    public @NotNull String getConstantThree() {
        return constantThree;
    }

    /**
     * Get the Bugsnag API key.
     *
     * @return the static {@link String} attached to {@link #bugsnagApiKey}.
     */
    public @NotNull String getBugsnagApiKey() {
        return bugsnagApiKey;
    }

    /**
     * Get Constant Five.
     *
     * @return the static {@link String} attached to {@link #constantFive}.
     */
    public @NotNull String getConstantFive() {
        return constantFive;
    }

    /**
     * Get Constant Six.
     *
     * @return the static {@link String} attached to {@link #constantSix}.
     */
    public @NotNull String getConstantSix() {
        return constantSix;
    }

    /**
     * Get Constant Seven.
     *
     * @return the static {@link String} attached to {@link #constantSeven}.
     */
    public @NotNull String getConstantSeven() {
        return constantSeven;
    }

    /**
     * Get Constant Eight.
     *
     * @return the static {@link String} attached to {@link #constantEight}.
     */
    public @NotNull String getConstantEight() {
        return constantEight;
    }
}
