package inc.yukawa.chain.security.jwt.token.json;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.DecodedJWT;

import inc.yukawa.chain.security.jwt.config.JwtSettings;
import inc.yukawa.chain.security.jwt.token.JwsTokenFactory;
import inc.yukawa.chain.security.jwt.token.JwsTokenRevoker;

import java.time.Instant;

import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.UserDetails;

public class JsonWebTokenFactory implements JwsTokenFactory {

    private final JwtSettings settings;

    private final JwsTokenRevoker revoker;

    private final Algorithm algorithm;

    public JsonWebTokenFactory(final JwtSettings settings, final JwsTokenRevoker revoker) {
        this.settings = settings;
        this.revoker = revoker;
        this.algorithm = Algorithm.HMAC256(settings.getSecret());
    }

    @Override
    public String createToken(final UserDetails user) {
        return JWT.create().withIssuer(settings.getIssuer()).withSubject(user.getUsername()).withArrayClaim("authorities", AuthorityUtils.authorityListToSet(user.getAuthorities()).toArray(new String[0])).withExpiresAt(Instant.now().plus(settings.getLifetime())).sign(algorithm);
    }

    @Override
    public long getExpiresIn() {
        return settings.getLifetime().getSeconds();
    }

    @Override
    public Authentication readToken(final String token) {
        try {
            final DecodedJWT jwt = JWT.require(algorithm).withIssuer(settings.getIssuer()).build().verify(token);
            if (revoker != null && revoker.isRevoked(token)) {
                throw new BadCredentialsException("Token revoked");
            }
            return new UsernamePasswordAuthenticationToken(jwt.getSubject(), token, AuthorityUtils.createAuthorityList(jwt.getClaim("authorities").asArray(String.class)));
        } catch (final JWTVerificationException e) {
            throw new BadCredentialsException(e.getMessage(), e);
        }
    }

}
