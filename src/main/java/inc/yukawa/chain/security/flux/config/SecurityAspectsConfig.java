/*
 * Extends the Kafka-backed aspect configuration with token authentication and account services,
 * each built from injected beans and published under a fixed bean name. release.properties is read
 * from the classpath when present and skipped without error when absent.
 */
package inc.yukawa.chain.security.flux.config;

import inc.yukawa.chain.security.jwt.token.JwsTokenFactory;
import inc.yukawa.chain.security.kafka.dao.AccountRepository2;
import inc.yukawa.chain.security.service.AccountService;
import inc.yukawa.chain.security.service.TokenAuthService;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.PropertySource;
import org.springframework.security.core.userdetails.ReactiveUserDetailsService;
import org.springframework.security.crypto.password.PasswordEncoder;

@Configuration
@PropertySource(ignoreResourceNotFound = true, value = "classpath:/release.properties")
public class SecurityAspectsConfig extends inc.yukawa.chain.security.kafka.config.SecurityAspectsConfig {

    /**
     * Spring creates the bean when any listed profile is active, and "default" applies when no
     * profile is set, so both services exist without any profile configuration.
     */
    @Profile({"token-auth-aspect", "all-aspects", "default"})
    @Bean("security.TokenAuthAspect")
    public TokenAuthService tokenAuthService(final ReactiveUserDetailsService userDetailsService, final JwsTokenFactory tokenFactory, final PasswordEncoder encoder) {
        return new TokenAuthService(userDetailsService, tokenFactory, encoder);
    }

    @Profile({"token-auth-aspect", "all-aspects", "default"})
    @Bean("security.AccountAspect")
    public AccountService accountService(@Qualifier("security.AccountRepository") final AccountRepository2 accountRepos, final PasswordEncoder encoder) {
        return new AccountService(accountRepos, encoder);
    }


}
