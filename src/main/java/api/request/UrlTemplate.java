/*
 * Supplies the format string that ApiClient fills with request arguments.
 */
package api.request;

public interface UrlTemplate {
    String getValue();
}
