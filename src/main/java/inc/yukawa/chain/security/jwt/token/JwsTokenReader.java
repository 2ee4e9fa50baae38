package inc.yukawa.chain.security.jwt.token;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;

public interface JwsTokenReader {

    Authentication readToken(String token) throws AuthenticationException;

}
