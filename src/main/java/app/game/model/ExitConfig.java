/*
 * Plain holder of two strings; both stay null until their setters are called, and nothing here
 * checks their form.
 */
package app.game.model;

/**
 * The exit dialog's image address and the link the image opens, as the init answer gives them.
 */
public class ExitConfig {
  private String linkUrl;
  private String imageUrl;

  public String getLinkUrl() {
    return this.linkUrl;
  }

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }

  public String getImageUrl() {
    return this.imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }
}
