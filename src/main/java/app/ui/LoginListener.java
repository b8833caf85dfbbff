package app.ui;

/** Receiver of the backend's preview login answer (LoginCallback hands it to the listener's screen). */
public interface LoginListener {
}
