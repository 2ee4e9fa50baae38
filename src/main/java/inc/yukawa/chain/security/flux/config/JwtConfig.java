/*
 * Supplies the JWT settings and the primary token factory for the reactive security module; the
 * settings bean is bound from configuration and handed to the factory together with an optional
 * revoker.
 */
package inc.yukawa.chain.security.flux.config;

import inc.yukawa.chain.security.jwt.config.JwtConfigBase;
import inc.yukawa.chain.security.jwt.config.JwtSettings;
import inc.yukawa.chain.security.jwt.token.JwsTokenFactory;
import inc.yukawa.chain.security.jwt.token.JwsTokenRevoker;
import inc.yukawa.chain.security.jwt.token.json.JsonWebTokenFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

@Configuration
public class JwtConfig extends JwtConfigBase {

    /**
     * The base class creates the settings object, and the annotation binds properties under
     * chain.security.jwt onto it.
     */
    @Override
    @Bean
    @ConfigurationProperties(prefix = "chain.security.jwt")
    public JwtSettings jwtSettings() {
        return super.jwtSettings();
    }

    @Bean("security.TokenFactory")
    @Primary
    public JwsTokenFactory tokenFactory(final JwtSettings settings, @Autowired(required = false) final JwsTokenRevoker revocationHandler) {
        return new JsonWebTokenFactory(settings, revocationHandler);
    }

}
