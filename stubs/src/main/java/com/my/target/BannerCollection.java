// Stand-in for the myTarget SDK: parses a VAST document into video banners: one per Ad with a
// MediaFile, with its ClickThrough link, ClickTracking stats, and Companions (HTMLResource or
// StaticResource).
package com.my.target;

import com.my.target.common.models.NativeType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public final class BannerCollection<T extends BannerData> {
    private final List<Banner<NativeType>> banners = new ArrayList<>();

    private BannerCollection() {
    }

    public static BannerCollection<NativeType> create(AdConfig adConfig, SectionItem sectionItem) {
        return new BannerCollection<>();
    }

    public List<Banner<NativeType>> getBanners() {
        return banners;
    }

    /**
     * Adds the banners of the VAST document; a document that does not parse adds none.
     */
    public void parse(String vast) {
        Document document;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(vast.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            Logger.log("Invalid VAST: " + e);
            return;
        }
        NodeList ads = document.getElementsByTagName("Ad");
        for (int i = 0; i < ads.getLength(); i++) {
            Element ad = (Element) ads.item(i);
            String media = text(ad, "MediaFile", 0);
            if (media == null) continue;
            Banner<NativeType> banner = new Banner<>(new NativeType(media, true));
            banner.setTrackingLink(text(ad, "ClickThrough", 0));
            NodeList clicks = ad.getElementsByTagName("ClickTracking");
            for (int c = 0; c < clicks.getLength(); c++) {
                banner.getStatHolder().addStat(new Stat("click", clicks.item(c).getTextContent().trim()));
            }
            NodeList companions = ad.getElementsByTagName("Companion");
            for (int c = 0; c < companions.getLength(); c++) {
                Element companion = (Element) companions.item(c);
                banner.getCompanionBanners().add(new CompanionBanner(
                        parseInt(companion.getAttribute("width")), parseInt(companion.getAttribute("height")),
                        text(companion, "HTMLResource", 0), text(companion, "StaticResource", 0)));
            }
            banners.add(banner);
        }
    }

    private static String text(Element parent, String tag, int index) {
        NodeList nodes = parent.getElementsByTagName(tag);
        if (nodes.getLength() <= index) return null;
        String text = nodes.item(index).getTextContent().trim();
        return text.isEmpty() ? null : text;
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
