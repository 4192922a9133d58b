/*
 * Stand-in for the platform class kd.bos.context.RequestContext: the current request's context,
 * one a thread, which the host sets for a request.
 */
package kd.bos.context;

public class RequestContext {

    private static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<>();

    private final String tenantId;

    public RequestContext(String tenantId) {
        this.tenantId = tenantId;
    }

    public static RequestContext get() {
        return CURRENT.get();
    }

    public static void set(RequestContext context) {
        CURRENT.set(context);
    }

    public String getTenantId() {
        return tenantId;
    }
}
