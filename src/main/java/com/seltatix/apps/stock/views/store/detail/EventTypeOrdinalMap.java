package com.seltatix.apps.stock.views.store.detail;

import com.seltatix.libs.waitlist.repository.models.EventType;

// Maps each EventType ordinal to the case index used when switching over event types.
public final class EventTypeOrdinalMap {
  public static final int[] $SwitchMap$com$seltatix$libs$waitlist$repository$models$EventType = new int[EventType.values().length];

  static {
    $SwitchMap$com$seltatix$libs$waitlist$repository$models$EventType[EventType.SingleDaySingleTime.ordinal()] = 1;
    $SwitchMap$com$seltatix$libs$waitlist$repository$models$EventType[EventType.SingleDayTimeRange.ordinal()] = 2;
    $SwitchMap$com$seltatix$libs$waitlist$repository$models$EventType[EventType.MultiDay.ordinal()] = 3;
  }
}
