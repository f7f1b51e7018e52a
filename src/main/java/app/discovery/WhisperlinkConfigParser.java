/*
 * Turns a package's "calbedor" XML resource into service providers. parse records the package name
 * and calls parseConfig, which checks the root, walks each "services" block and skips every other
 * top-level element; parseService reads one service's child tags into a RemoteDeviceItem and
 * passes it to the ChannelFactory's create. Found sids are collected into a text that is logged
 * unless the package name matches a listed pattern. Event code 2 is the pull parser's START_TAG
 * and 3 its END_TAG.
 */
package app.discovery;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import app.platform.ChannelFactory;
import app.platform.RemoteDeviceItem;
import app.util.StringUtil;

import com.amazon.whisperlink.service.AccessLevel;
import com.amazon.whisperlink.service.Flags;
import com.amazon.whisperlink.service.Security;
import com.amazon.whisperlink.util.Log;

import discovery.DescribedProvider;
import discovery.ProviderRecord;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class WhisperlinkConfigParser {
    public final Context context;
    public final ChannelFactory converter;
    public String packageName;
    /**
     * Comma-separated sids for the log line; reset at the start of each parseConfig.
     */
    public String foundServices;
    /**
     * Grows across parse calls and can hold null where a service had no sid.
     */
    public List<DescribedProvider> services = new LinkedList();
    public List<ProviderRecord> configs = new LinkedList();
    /**
     * Substrings matched case-insensitively against the package name to suppress the
     * found-services log line.
     */
    public final List<String> trustedPackages = Arrays.asList("netflix", "hulu", "youtube", "facebook");

    public WhisperlinkConfigParser(Context context, ChannelFactory converter) {
        this.context = context;
        this.converter = converter;
    }

    // Case-insensitive check whether the value contains any of the given patterns.
    public static boolean matchesAny(List<String> patterns, String value) {
        // Returns true at the first pattern contained in value, e.g. "com.hulu.app" contains
        // "hulu"; an empty pattern list gives false.
        Iterator iterator = patterns.iterator();

        String pattern;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            pattern = (String)iterator.next();
        } while(!value.toLowerCase().contains(pattern.toLowerCase()));

        return true;
    }

    /**
     * Called with the parser on a service start tag; reads its children until the first event that
     * is not a start tag, and the outer loop always returns on its first pass.
     */
    public final DescribedProvider parseService(XmlResourceParser parser) throws XmlPullParserException, IOException {
        RemoteDeviceItem item = new RemoteDeviceItem();
        item.context = this.context;
        item.appId = this.packageName;

        while(true) {
            // Single-value tags use nextText, which consumes the text and leaves the parser on
            // that element's end tag, so the next call moves to the following sibling.
            while(parser.next() == 2) {
                String tag = parser.getName();
                if (tag.equals("sid")) {
                    item.sid = parser.nextText();
                } else if (tag.equals("accessLevel")) {
                    AccessLevel level = AccessLevel.findByName(parser.nextText());
                    if (level != null) {
                        item.accessLevels.add(level);
                    } else {
                        Log.d("WhisperlinkConfig", "Invalid Calbedor XML, Access Level Not Parsed");
                    }
                } else if (tag.equals("accessLevels")) {
                    // Container tags: each child start tag is read as one value, and the loop ends
                    // at the container's end tag.
                    while(parser.next() == 2) {
                        AccessLevel level = AccessLevel.findByName(parser.nextText());
                        if (level != null) {
                            item.accessLevels.add(level);
                        } else {
                            Log.d("WhisperlinkConfig", "Invalid Calbedor XML, Access Level Not Parsed");
                        }
                    }
                } else if (tag.equals("security")) {
                    Security security = Security.findByName(parser.nextText());
                    if (security != null) {
                        item.securities.add(security);
                    } else {
                        Log.d("WhisperlinkConfig", "Invalid Calbedor XML, Security Level Not Parsed");
                    }
                } else if (tag.equals("securities")) {
                    while(parser.next() == 2) {
                        Security security = Security.findByName(parser.nextText());
                        if (security != null) {
                            item.securities.add(security);
                        } else {
                            Log.d("WhisperlinkConfig", "Invalid Calbedor XML, Security Level Not Parsed");
                        }
                    }
                } else if (tag.equals("startAction")) {
                    // ServiceLauncher launches name as an activity class and description as a
                    // service class.
                    item.name = parser.nextText();
                } else if (tag.equals("startService")) {
                    item.description = parser.nextText();
                } else if (tag.equals("flags")) {
                    while(parser.next() == 2) {
                        Flags flag = Flags.findByName(parser.nextText());
                        if (flag != null) {
                            item.flags.add(flag);
                        } else {
                            Log.d("WhisperlinkConfig", "Invalid Calbedor XML, Security Level Not Parsed");
                        }
                    }
                } else if (tag.equals("version")) {
                    String version = parser.nextText();

                    try {
                        // Values that are not a number or fall outside the short range, such as
                        // "40000", throw NumberFormatException and leave version unchanged.
                        item.version = Short.valueOf(version);
                    } catch (NumberFormatException e) {
                        Log.d("WhisperlinkConfig", "Invalid Calbedor XML, Version Level Not Parsed:" + version);
                    }
                } else if (tag.equals("appData")) {
                    item.appData = parser.nextText();
                } else {
                    Log.d("WhisperlinkConfig", "Imparseable Tag " + tag);
                }
            }

            // Without a sid no provider is created and the caller receives null.
            if (StringUtil.isEmpty(item.sid)) {
                Log.d("WhisperlinkConfig", "Invalid Calbedor XML, Service ID must be specified");
                return null;
            }

            // Each sid is followed by ", ", so "a" then "b" gives "a, b, ".
            this.foundServices += item.sid + ", ";
            return this.converter.create(item);
        }
    }

    /**
     * Requires packageName to be set first, as parse does.
     */
    public final void parseConfig(XmlResourceParser parser) throws XmlPullParserException, IOException {
        // The first event is skipped unread; the root must be the next event and be named
        // calbedor.
        parser.next();
        this.foundServices = "";
        // The second event must be a start tag named calbedor; otherwise the method logs and
        // returns without reading further.
        if (parser.next() == 2 && parser.getName().equals("calbedor")) {
            // Top-level children: a "services" block is parsed and any other element is skipped
            // with its whole subtree.
            while(parser.next() == 2) {
                if (parser.getName().equals("services")) {
                    // Stops at the first child that is not a start tag named "service".
                    while(parser.next() == 2 && parser.getName().equals("service")) {
                        DescribedProvider provider = this.parseService(parser);
                        this.services.add(provider);
                    }
                } else {
                    this.skipElement(parser);
                }
            }

            // Packages matching a listed pattern get no found-services log line.
            if (!matchesAny(this.trustedPackages, this.packageName)) {
                Log.f("WhisperlinkConfig", "Found services: " + this.foundServices + " for package: " + this.packageName);
            }

            // After the loops the parser should sit on the calbedor end tag; the parser is closed
            // whether or not it does.
            if (parser.getEventType() == 3 && parser.getName().equals("calbedor")) {
                parser.close();
            } else {
                Log.d("WhisperlinkConfig", "Invalid Calbedor XML, aborting");
                parser.close();
            }
        } else {
            Log.d("WhisperlinkConfig", "Invalid Calbedor XML, aborting");
        }

    }

    /**
     * Stores the package name before parsing because parseService copies it into each item's appId
     * and parseConfig matches it against the listed patterns.
     */
    public void parse(XmlResourceParser parser, String packageName) throws Resources.NotFoundException,
            PackageManager.NameNotFoundException, XmlPullParserException, IOException {
        this.packageName = packageName;
        this.parseConfig(parser);
    }

    // Skips the current start tag together with all of its nested elements.
    public final void skipElement(XmlResourceParser parser) throws XmlPullParserException, IOException {
        // Precondition: the parser must be on a start tag, otherwise IllegalStateException.
        if (parser.getEventType() != 2) {
            throw new IllegalStateException();
        } else {
            // Depth counts open elements: for <a><b/></a> starting on a it goes 1, 2, 1, 0 and
            // stops with the parser on a's end tag; text events leave it unchanged.
            int depth = 1;

            while(depth != 0) {
                switch(parser.next()) {
                    case 2:
                        ++depth;
                        break;
                    case 3:
                        --depth;
                        break;
                }
            }

        }
    }
}
