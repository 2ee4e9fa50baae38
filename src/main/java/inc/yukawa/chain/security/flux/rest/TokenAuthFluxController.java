package inc.yukawa.chain.security.flux.rest;

import inc.yukawa.chain.security.service.TokenAuthService;

import java.util.Map;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.security.core.AuthenticationException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ServerWebExchange;

import reactor.core.publisher.Mono;

@RestController
public class TokenAuthFluxController {

    private final TokenAuthService tokenAuthService;

    public TokenAuthFluxController(final TokenAuthService tokenAuthService) {
        this.tokenAuthService = tokenAuthService;
    }

    @PostMapping({"/auth/login", "/auth/token", "/oauth/token"})
    public Mono<Map<String, Object>> login(final ServerWebExchange exchange) {
        return exchange.getFormData().flatMap(form -> tokenAuthService.login(form.getFirst("username"), form.getFirst("password")));
    }

    @PostMapping("/auth/refresh")
    public Mono<Map<String, Object>> refresh(@RequestHeader(value = HttpHeaders.AUTHORIZATION, defaultValue = "") final String authorization) {
        return tokenAuthService.refresh(authorization.replaceFirst("^Bearer ", ""));
    }

    @ExceptionHandler(AuthenticationException.class)
    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    public void unauthorized() {
    }

}
