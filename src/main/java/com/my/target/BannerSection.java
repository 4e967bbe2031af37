/*
 * Keeps an ordered list of banners for one named section, plus section items that addItem sorts
 * into three queues: priority, default and other. takeItemsWithPoint removes priority items in
 * groups by matching point. pollDefaultItem hands out default items one at a time from the front.
 * Other items only have their positions shifted when insertBanner places a banner at or before
 * them. The getters for banners and priority items return new lists, so changing them does not
 * change the section.
 */
package com.my.target;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.target.common.models.InterstitialType;
import com.my.target.common.models.NativeType;

import java.util.ArrayList;
import java.util.List;

public class BannerSection<T extends BannerData> extends AdSectionBase {

    @NonNull
    private final ArrayList<Banner<T>> banners = new ArrayList<>();
    @NonNull
    private final ArrayList<SectionItem> defaultItems = new ArrayList<>();
    @NonNull
    private final ArrayList<SectionItem> priorityItems = new ArrayList<>();
    @NonNull
    private final ArrayList<SectionItem> otherItems = new ArrayList<>();
    @NonNull
    private final String name;

    private int maxSize = 10;
    private int position = -1;

    private BannerSection(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public static BannerSection<NativeType> createNative(@NonNull String name) {
        return create(name);
    }

    @NonNull
    public static BannerSection<InterstitialType> createInterstitial(@NonNull String name) {
        return create(name);
    }

    @NonNull
    private static <T extends BannerData> BannerSection<T> create(@NonNull String name) {
        return new BannerSection<>(name);
    }

    /**
     * Any position from 0 to the current banner count is accepted, so inserting at the count
     * appends; other positions are silently ignored. For example, with 3 banners, inserting at 1
     * moves an other item at position 2 to 3 and leaves one at 0 in place.
     */
    public void insertBanner(@NonNull Banner<T> banner, int position) {
        int size = banners.size();
        if (position < 0 || position > size) {
            return;
        }
        banners.add(position, banner);

        // Shift items placed at or after the insertion point
        for (SectionItem item : otherItems) {
            int itemPosition = item.getPosition();
            if (itemPosition >= position) {
                item.setPosition(itemPosition + 1);
            }
        }
    }

    /**
     * Appends the other section's banners, default items and priority items after this section's
     * own; its other items, max size and position are not taken over.
     */
    public void merge(@NonNull BannerSection<T> bannerSection) {
        this.banners.addAll(bannerSection.banners);
        this.defaultItems.addAll(bannerSection.defaultItems);
        this.priorityItems.addAll(bannerSection.priorityItems);
    }

    public void addItem(@NonNull SectionItem sectionItem) {
        // Priority is checked first, so an item that is both priority and default goes only to the
        // priority queue.
        if (sectionItem.isPriority()) {
            this.priorityItems.add(sectionItem);
        } else if (sectionItem.isDefault()) {
            this.defaultItems.add(sectionItem);
        } else {
            this.otherItems.add(sectionItem);
        }
    }

    public int getMaxSize() {
        return this.maxSize;
    }

    public int getPosition() {
        return position;
    }

    @NonNull
    public List<Banner<T>> getBanners() {
        return new ArrayList<Banner<T>>(this.banners);
    }

    @NonNull
    public ArrayList<SectionItem> getPriorityItems() {
        return new ArrayList<SectionItem>(this.priorityItems);
    }

    @Nullable
    public SectionItem pollDefaultItem() {
        // Default items come out in the order they were added, and null is returned once none
        // remain.
        if (defaultItems.size() > 0) {
            return defaultItems.remove(0);
        }
        return null;
    }

    public void clearOtherItems() {
        this.otherItems.clear();
    }

    public boolean hasItems() {
        // Other items are not counted here.
        return !priorityItems.isEmpty() || !defaultItems.isEmpty();
    }

    public void addBanner(@NonNull Banner<T> banner) {
        this.banners.add(banner);
    }

    @Override
    public int getBannersCount() {
        return this.banners.size();
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    @NonNull
    public ArrayList<SectionItem> takeItemsWithPoint(float point) {
        // Points are compared with exact float equality, so 0.5 matches only 0.5. Matching items
        // leave the priority queue and are returned in their original order.
        ArrayList<SectionItem> takenItems = new ArrayList<>();
        for (SectionItem sectionItem : priorityItems) {
            if (sectionItem.getPoint() == point) {
                takenItems.add(sectionItem);
            }
        }
        if (takenItems.size() > 0) {
            priorityItems.removeAll(takenItems);
        }

        return takenItems;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
