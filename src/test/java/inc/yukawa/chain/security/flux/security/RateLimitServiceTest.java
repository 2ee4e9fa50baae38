package inc.yukawa.chain.security.flux.security;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.springframework.web.reactive.function.client.WebClientResponseException;

import reactor.core.publisher.Mono;

class RateLimitServiceTest {

    @Test
    void limitsEachKeyToItsTokens() {
        final RateLimitService service = new RateLimitService(1, Duration.ofHours(1));
        service.consume("a");
        assertThrows(WebClientResponseException.TooManyRequests.class, () -> service.consume("a"));
        assertThrows(WebClientResponseException.TooManyRequests.class, () -> service.consume(Mono.just("a")).block());
        service.consume("b");
        assertNull(service.consume(Mono.empty()).block());
    }

}
