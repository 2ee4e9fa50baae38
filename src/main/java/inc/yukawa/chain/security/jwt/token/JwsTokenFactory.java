package inc.yukawa.chain.security.jwt.token;

import org.springframework.security.core.userdetails.UserDetails;

public interface JwsTokenFactory extends JwsTokenReader {

    String createToken(UserDetails user);

    long getExpiresIn();

}
