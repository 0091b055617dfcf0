package app.game.model;

/**
 * Plain holder; the password is kept exactly as given, with no encoding applied here.
 */
public class LoginInfo2 {
  private String username;
  private String password;

  public String getUsername() {
    return this.username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getPassword() {
    return this.password;
  }

  public void setPassword(String password) {
    this.password = password;
  }
}
