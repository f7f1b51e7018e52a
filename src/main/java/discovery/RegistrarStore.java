/*
 * Keeps a two-way association between exporter service descriptions and the provider names they
 * serve. associateExporter fills both maps, getExporterFor reads the provider-to-exporter side,
 * and removeExporter undoes an association. One shared instance is created lazily by getInstance.
 */
package discovery;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistrarStore {

    public static RegistrarStore instance;

    /**
     * Each provider maps to the exporter most recently associated with it.
     */
    public Map<String, Description> descriptionByProvider;
    public Map<Description, List<String>> providersByDescription;

    public RegistrarStore() {
        this.descriptionByProvider = new HashMap<String, Description>();
        this.providersByDescription = new HashMap<Description, List<String>>();
    }

    public static RegistrarStore getInstance() {
        if (instance == null) {
            instance = new RegistrarStore();
        }
        return instance;
    }

    public void associateExporter(Description exporter, List<String> providers) {
        Log.f("RegistrarStore", "Associate data exporter :" + exporter);
        if ((providers == null) || (exporter == null)) {
            throw new IllegalArgumentException("Data Provider or Data Exporter cannot be null");
        }

        // The caller's list is stored as the same object, and a provider already mapped to another
        // exporter is reassigned to this one.
        providersByDescription.put(exporter, providers);
        for (String provider : providers) {
            Log.f("RegistrarStore", "Adding data provider :" + provider);
            descriptionByProvider.put(provider, exporter);
        }
    }

    public Description getExporterFor(String provider) {
        Log.f("RegistrarStore", "getDataExporterFor :" + provider + ": exporter :" + descriptionByProvider.get(provider));
        return descriptionByProvider.get(provider);
    }

    public void removeExporter(Description exporter) {
        Log.f("RegistrarStore", "removeDataExporter :" + exporter);

        // The exporter must have been associated first, since its stored list is iterated;
        // providers since reassigned to another exporter keep that newer mapping.
        for (String provider : providersByDescription.get(exporter)) {
            if (exporter.equals(descriptionByProvider.get(provider))) {
                descriptionByProvider.remove(provider);
            }
        }
        providersByDescription.remove(exporter);
    }
}
