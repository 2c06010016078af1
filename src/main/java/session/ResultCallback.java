package session;

public interface ResultCallback {
}
