package inc.yukawa.chain.security.jwt.token;

public interface JwsTokenRevoker {

    boolean isRevoked(String token);

}
