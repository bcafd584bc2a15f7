// Stand-in for DSBridge's CompletionHandler: how an asynchronous JavaScript API method answers the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
