/*
 * Gives the graph an XmltvParser by fetching an OkHttpClient, a String and a ProgramDao from three
 * providers and passing them to XmltvModule.createParser. The String becomes createParser's url
 * argument, and a null parser is rejected before injection.
 */
package app.di2;

import app.auth.XmltvParser;
import com.welbera.dataprovider.local.dao.ProgramDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Dagger factory that builds an XmltvParser from an OkHttpClient, the guide URL and a ProgramDao.
 */
public final class XmltvParserFactory implements Factory<XmltvParser> {
  private final Provider<OkHttpClient> clientProvider;

  /**
   * An unqualified String provider, so whichever String binding the graph holds is what reaches
   * createParser as the url.
   */
  private final Provider<String> urlProvider;

  private final Provider<ProgramDao> daoProvider;

  public XmltvParserFactory(Provider<OkHttpClient> clientProvider, Provider<String> urlProvider,
      Provider<ProgramDao> daoProvider) {
    this.clientProvider = clientProvider;
    this.urlProvider = urlProvider;
    this.daoProvider = daoProvider;
  }

  public static XmltvParserFactory create(Provider<OkHttpClient> clientProvider,
      Provider<String> urlProvider, Provider<ProgramDao> daoProvider) {
    return new XmltvParserFactory(clientProvider, urlProvider, daoProvider);
  }

  public static XmltvParser provideXmltvParser(OkHttpClient client, String url,
      ProgramDao dao) {
    // A null from createParser fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(XmltvModule.INSTANCE.createParser(client, url, dao), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public XmltvParser get() {
    // The providers are read in the order client, url, dao. Each get makes a new createParser
    // call, and this factory caches nothing.
    return provideXmltvParser(clientProvider.get(), urlProvider.get(), daoProvider.get());
  }
}
