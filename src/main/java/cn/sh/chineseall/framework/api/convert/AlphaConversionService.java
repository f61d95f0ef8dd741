package cn.sh.chineseall.framework.api.convert;

import org.springframework.format.support.DefaultFormattingConversionService;

/**
 * The shared conversion service, with Spring's default converters and formatters.
 */
public final class AlphaConversionService extends DefaultFormattingConversionService {

    /**
     * Created eagerly when the class loads. The private constructor makes this the only instance.
     */
    private static final AlphaConversionService instance = new AlphaConversionService();

    public static AlphaConversionService getInstance() {
        return instance;
    }

    private AlphaConversionService() {
    }
}
