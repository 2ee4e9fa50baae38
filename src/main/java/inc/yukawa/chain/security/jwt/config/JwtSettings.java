package inc.yukawa.chain.security.jwt.config;

import java.time.Duration;

public class JwtSettings {

    private String secret;

    private String issuer;

    private Duration lifetime;

    public String getSecret() {
        return secret;
    }

    public void setSecret(final String secret) {
        this.secret = secret;
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(final String issuer) {
        this.issuer = issuer;
    }

    public Duration getLifetime() {
        return lifetime;
    }

    public void setLifetime(final Duration lifetime) {
        this.lifetime = lifetime;
    }

}
