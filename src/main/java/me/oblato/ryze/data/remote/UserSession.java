package me.oblato.ryze.data.remote;

/**
 * The signed-in user's id and token; AccountManager writes them, the API client sends the token.
 */
public final class UserSession {
    public static String userId = "";
    public static String token = "";

    private UserSession() {
    }
}
