package params;

/**
 * Holder that a_2.u requires to be present before it builds a request's parameter map.
 */
public class ParamHolder {
}
