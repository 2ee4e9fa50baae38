package inc.yukawa.chain.security.service;

import inc.yukawa.chain.security.jwt.token.JwsTokenFactory;

import java.util.Map;

import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.userdetails.ReactiveUserDetailsService;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.crypto.password.PasswordEncoder;

import reactor.core.publisher.Mono;

public class TokenAuthService {

    private final ReactiveUserDetailsService userDetailsService;

    private final JwsTokenFactory tokenFactory;

    private final PasswordEncoder encoder;

    public TokenAuthService(final ReactiveUserDetailsService userDetailsService, final JwsTokenFactory tokenFactory, final PasswordEncoder encoder) {
        this.userDetailsService = userDetailsService;
        this.tokenFactory = tokenFactory;
        this.encoder = encoder;
    }

    public Mono<Map<String, Object>> login(final String username, final String password) {
        return Mono.justOrEmpty(username).flatMap(userDetailsService::findByUsername).filter(user -> password != null && encoder.matches(password, user.getPassword())).map(this::accessToken).switchIfEmpty(Mono.error(new BadCredentialsException("Bad credentials")));
    }

    public Mono<Map<String, Object>> refresh(final String token) {
        return Mono.fromCallable(() -> tokenFactory.readToken(token).getName()).flatMap(userDetailsService::findByUsername).map(this::accessToken).switchIfEmpty(Mono.error(new BadCredentialsException("Unknown account")));
    }

    private Map<String, Object> accessToken(final UserDetails user) {
        return Map.of("access_token", tokenFactory.createToken(user), "token_type", "bearer", "expires_in", tokenFactory.getExpiresIn());
    }

}
