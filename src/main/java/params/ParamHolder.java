package params;

/**
 * Holder that SharedHelpers.linkedPairMapOf requires to be present before it builds a request's parameter map.
 */
public class ParamHolder {
}
