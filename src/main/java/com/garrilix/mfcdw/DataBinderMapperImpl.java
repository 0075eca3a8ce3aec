/*
 * Maps this module's layout ids to generated binding classes, and resolves tag strings and
 * bindable-name ids for the data binding runtime. A layout id is first translated through a sparse
 * table into a local id from 1 to 33. That local id selects a switch case, which checks the root
 * view's tag string and either builds the matching binding or throws. Tag strings resolve back to
 * layout ids through a separate hash table, and numeric name ids resolve to names through a third
 * table. Mappers from other modules are returned as a list of dependencies.
 */
package com.garrilix.mfcdw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mfcdw.databinding.FragmentLogOutBindingImpl;
import com.garrilix.mfcdw.databinding.FragmentToolChargeAnimBindingImpl;
import com.garrilix.mfcdw.databinding.ToolAboutUsFragmentBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFargmentChargeVideoBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFargmentFavoriteSoundBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFargmentFavoriteVideoBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFargmentSearchSoundResultBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFargmentSearchVideoResultBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentBatteryVoiceSettingBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentBatteryVoiceSettingDetailBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentChangeDrinkBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentDwNotifyBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentDwRecordBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentMainBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentMainMusicBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentMainWaterBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentMusicBannerDetailBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentMusicDownloadBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentMusicPlayBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentMusicPlayHwBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentMusicRankDetailBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentMusicSelectedDetailBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentMyFavoriteBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentSearchSoundBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentUserBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentUserHwBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentVideoDetailBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentVideoDetailHwBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentVideoListBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentVideoTypeBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentVideoTypeListBindingImpl;
import com.garrilix.mfcdw.databinding.ToolFragmentWaterDetailBindingImpl;
import com.garrilix.mfcdw.databinding.ToolMusicSelectedFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, filled once during class initialization and only
 * read afterwards, so all instances answer the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats any value not above 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_FRAGMENTLOGOUT = 1;

  private static final int LAYOUT_FRAGMENTTOOLCHARGEANIM = 2;

  private static final int LAYOUT_TOOLABOUTUSFRAGMENT = 3;

  private static final int LAYOUT_TOOLFARGMENTCHARGEVIDEO = 4;

  private static final int LAYOUT_TOOLFARGMENTFAVORITESOUND = 5;

  private static final int LAYOUT_TOOLFARGMENTFAVORITEVIDEO = 6;

  private static final int LAYOUT_TOOLFARGMENTSEARCHSOUNDRESULT = 7;

  private static final int LAYOUT_TOOLFARGMENTSEARCHVIDEORESULT = 8;

  private static final int LAYOUT_TOOLFRAGMENTBATTERYVOICESETTING = 9;

  private static final int LAYOUT_TOOLFRAGMENTBATTERYVOICESETTINGDETAIL = 10;

  private static final int LAYOUT_TOOLFRAGMENTCHANGEDRINK = 11;

  private static final int LAYOUT_TOOLFRAGMENTDWNOTIFY = 12;

  private static final int LAYOUT_TOOLFRAGMENTDWRECORD = 13;

  private static final int LAYOUT_TOOLFRAGMENTMAIN = 14;

  private static final int LAYOUT_TOOLFRAGMENTMAINMUSIC = 15;

  private static final int LAYOUT_TOOLFRAGMENTMAINWATER = 16;

  private static final int LAYOUT_TOOLFRAGMENTMUSICBANNERDETAIL = 17;

  private static final int LAYOUT_TOOLFRAGMENTMUSICDOWNLOAD = 18;

  private static final int LAYOUT_TOOLFRAGMENTMUSICPLAY = 19;

  private static final int LAYOUT_TOOLFRAGMENTMUSICPLAYHW = 20;

  private static final int LAYOUT_TOOLFRAGMENTMUSICRANKDETAIL = 21;

  private static final int LAYOUT_TOOLFRAGMENTMUSICSELECTEDDETAIL = 22;

  private static final int LAYOUT_TOOLFRAGMENTMYFAVORITE = 23;

  private static final int LAYOUT_TOOLFRAGMENTSEARCHSOUND = 24;

  private static final int LAYOUT_TOOLFRAGMENTUSER = 25;

  private static final int LAYOUT_TOOLFRAGMENTUSERHW = 26;

  private static final int LAYOUT_TOOLFRAGMENTVIDEODETAIL = 27;

  private static final int LAYOUT_TOOLFRAGMENTVIDEODETAILHW = 28;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOLIST = 29;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPE = 30;

  private static final int LAYOUT_TOOLFRAGMENTVIDEOTYPELIST = 31;

  private static final int LAYOUT_TOOLFRAGMENTWATERDETAIL = 32;

  /**
   * Ids run without gaps from 1 to 33. A new layout needs the next free value here, an entry in
   * the table below, a switch case and a tag entry in InnerLayoutIdLookup, or one of the lookups
   * will miss it.
   */
  private static final int LAYOUT_TOOLMUSICSELECTEDFRAGMENT = 33;

  /**
   * Keyed by the layout id passed into getDataBinder and valued by the local ids above; the
   * capacity of 33 equals the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each put pairs one layout with its local id; putting the same key twice would replace the
    // earlier value, so each layout appears once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_out, LAYOUT_FRAGMENTLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tool_charge_anim, LAYOUT_FRAGMENTTOOLCHARGEANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_about_us_fragment, LAYOUT_TOOLABOUTUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fargment_charge_video, LAYOUT_TOOLFARGMENTCHARGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fargment_favorite_sound, LAYOUT_TOOLFARGMENTFAVORITESOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fargment_favorite_video, LAYOUT_TOOLFARGMENTFAVORITEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fargment_search_sound_result, LAYOUT_TOOLFARGMENTSEARCHSOUNDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fargment_search_video_result, LAYOUT_TOOLFARGMENTSEARCHVIDEORESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_battery_voice_setting, LAYOUT_TOOLFRAGMENTBATTERYVOICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_battery_voice_setting_detail, LAYOUT_TOOLFRAGMENTBATTERYVOICESETTINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_change_drink, LAYOUT_TOOLFRAGMENTCHANGEDRINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_dw_notify, LAYOUT_TOOLFRAGMENTDWNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_dw_record, LAYOUT_TOOLFRAGMENTDWRECORD);
    // For example, the layout id of tool_fragment_main maps to 14, which later selects the case
    // that builds ToolFragmentMainBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_main, LAYOUT_TOOLFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_main_music, LAYOUT_TOOLFRAGMENTMAINMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_main_water, LAYOUT_TOOLFRAGMENTMAINWATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_music_banner_detail, LAYOUT_TOOLFRAGMENTMUSICBANNERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_music_download, LAYOUT_TOOLFRAGMENTMUSICDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_music_play, LAYOUT_TOOLFRAGMENTMUSICPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_music_play_hw, LAYOUT_TOOLFRAGMENTMUSICPLAYHW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_music_rank_detail, LAYOUT_TOOLFRAGMENTMUSICRANKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_music_selected_detail, LAYOUT_TOOLFRAGMENTMUSICSELECTEDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_my_favorite, LAYOUT_TOOLFRAGMENTMYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_search_sound, LAYOUT_TOOLFRAGMENTSEARCHSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_user, LAYOUT_TOOLFRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_user_hw, LAYOUT_TOOLFRAGMENTUSERHW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_detail, LAYOUT_TOOLFRAGMENTVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_detail_hw, LAYOUT_TOOLFRAGMENTVIDEODETAILHW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_list, LAYOUT_TOOLFRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_type, LAYOUT_TOOLFRAGMENTVIDEOTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_video_type_list, LAYOUT_TOOLFRAGMENTVIDEOTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_fragment_water_detail, LAYOUT_TOOLFRAGMENTWATERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tool_music_selected_fragment, LAYOUT_TOOLMUSICSELECTEDFRAGMENT);
  }

  /**
   * Builds the binding for a single root view. The layout id is translated to a local id, the
   * root's tag is required and compared to the one expected tag string, and a match yields a new
   * binding while a mismatch throws; layouts not in the table return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Absent ids come back as 0 instead of throwing, which sends the call straight to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views of layouts outside
      // the table are not required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A plain RuntimeException, not the IllegalArgumentException used for a wrong tag, so code
        // catching only the latter will not catch a missing tag.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name written as layout/<name>_0. Because the
      // table only holds values 1 to 33 and each has a case, every call that reaches the switch
      // returns or throws inside it.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLOGOUT: {
          // The literal comes first so equals runs on a known string; the tag is an Object, and a
          // non-String tag simply compares unequal and falls to the throw.
          if ("layout/fragment_log_out_0".equals(tag)) {
            return new FragmentLogOutBindingImpl(component, view);
          }
          // The message carries the received tag, so a view inflated from another layout shows
          // which tag it actually had.
          throw new IllegalArgumentException("The tag for fragment_log_out is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLCHARGEANIM: {
          if ("layout/fragment_tool_charge_anim_0".equals(tag)) {
            return new FragmentToolChargeAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_charge_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLABOUTUSFRAGMENT: {
          if ("layout/tool_about_us_fragment_0".equals(tag)) {
            return new ToolAboutUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_about_us_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFARGMENTCHARGEVIDEO: {
          if ("layout/tool_fargment_charge_video_0".equals(tag)) {
            return new ToolFargmentChargeVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_charge_video is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFARGMENTFAVORITESOUND: {
          if ("layout/tool_fargment_favorite_sound_0".equals(tag)) {
            return new ToolFargmentFavoriteSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_favorite_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFARGMENTFAVORITEVIDEO: {
          if ("layout/tool_fargment_favorite_video_0".equals(tag)) {
            return new ToolFargmentFavoriteVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_favorite_video is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFARGMENTSEARCHSOUNDRESULT: {
          if ("layout/tool_fargment_search_sound_result_0".equals(tag)) {
            return new ToolFargmentSearchSoundResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_search_sound_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFARGMENTSEARCHVIDEORESULT: {
          if ("layout/tool_fargment_search_video_result_0".equals(tag)) {
            return new ToolFargmentSearchVideoResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fargment_search_video_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTBATTERYVOICESETTING: {
          if ("layout/tool_fragment_battery_voice_setting_0".equals(tag)) {
            return new ToolFragmentBatteryVoiceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_battery_voice_setting is invalid. Received: " + tag);
        }
        // The plain setting tag is a prefix of this one, but equals compares whole strings, so
        // layout/tool_fragment_battery_voice_setting_0 is refused here and accepted only by case
        // 9.
        case  LAYOUT_TOOLFRAGMENTBATTERYVOICESETTINGDETAIL: {
          if ("layout/tool_fragment_battery_voice_setting_detail_0".equals(tag)) {
            return new ToolFragmentBatteryVoiceSettingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_battery_voice_setting_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTCHANGEDRINK: {
          if ("layout/tool_fragment_change_drink_0".equals(tag)) {
            return new ToolFragmentChangeDrinkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_change_drink is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTDWNOTIFY: {
          if ("layout/tool_fragment_dw_notify_0".equals(tag)) {
            return new ToolFragmentDwNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_dw_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTDWRECORD: {
          if ("layout/tool_fragment_dw_record_0".equals(tag)) {
            return new ToolFragmentDwRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_dw_record is invalid. Received: " + tag);
        }
        // Worked case: a layout id that maps to 14 with tag layout/tool_fragment_main_0 returns a
        // new ToolFragmentMainBindingImpl, while the same id with tag
        // layout/tool_fragment_main_music_0 throws, even though that tag belongs to another known
        // layout.
        case  LAYOUT_TOOLFRAGMENTMAIN: {
          if ("layout/tool_fragment_main_0".equals(tag)) {
            return new ToolFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMAINMUSIC: {
          if ("layout/tool_fragment_main_music_0".equals(tag)) {
            return new ToolFragmentMainMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main_music is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMAINWATER: {
          if ("layout/tool_fragment_main_water_0".equals(tag)) {
            return new ToolFragmentMainWaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_main_water is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMUSICBANNERDETAIL: {
          if ("layout/tool_fragment_music_banner_detail_0".equals(tag)) {
            return new ToolFragmentMusicBannerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_banner_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMUSICDOWNLOAD: {
          if ("layout/tool_fragment_music_download_0".equals(tag)) {
            return new ToolFragmentMusicDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_download is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMUSICPLAY: {
          if ("layout/tool_fragment_music_play_0".equals(tag)) {
            return new ToolFragmentMusicPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_play is invalid. Received: " + tag);
        }
        // A view tagged layout/tool_fragment_music_play_0 that reaches this case throws, since
        // only the _hw tag is accepted here; the plain tag is accepted only by case 19.
        case  LAYOUT_TOOLFRAGMENTMUSICPLAYHW: {
          if ("layout/tool_fragment_music_play_hw_0".equals(tag)) {
            return new ToolFragmentMusicPlayHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_play_hw is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMUSICRANKDETAIL: {
          if ("layout/tool_fragment_music_rank_detail_0".equals(tag)) {
            return new ToolFragmentMusicRankDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_rank_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMUSICSELECTEDDETAIL: {
          if ("layout/tool_fragment_music_selected_detail_0".equals(tag)) {
            return new ToolFragmentMusicSelectedDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_music_selected_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTMYFAVORITE: {
          if ("layout/tool_fragment_my_favorite_0".equals(tag)) {
            return new ToolFragmentMyFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_my_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTSEARCHSOUND: {
          if ("layout/tool_fragment_search_sound_0".equals(tag)) {
            return new ToolFragmentSearchSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_search_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTUSER: {
          if ("layout/tool_fragment_user_0".equals(tag)) {
            return new ToolFragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTUSERHW: {
          if ("layout/tool_fragment_user_hw_0".equals(tag)) {
            return new ToolFragmentUserHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_user_hw is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEODETAIL: {
          if ("layout/tool_fragment_video_detail_0".equals(tag)) {
            return new ToolFragmentVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEODETAILHW: {
          if ("layout/tool_fragment_video_detail_hw_0".equals(tag)) {
            return new ToolFragmentVideoDetailHwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_detail_hw is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOLIST: {
          if ("layout/tool_fragment_video_list_0".equals(tag)) {
            return new ToolFragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOTYPE: {
          if ("layout/tool_fragment_video_type_0".equals(tag)) {
            return new ToolFragmentVideoTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTVIDEOTYPELIST: {
          if ("layout/tool_fragment_video_type_list_0".equals(tag)) {
            return new ToolFragmentVideoTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_video_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTWATERDETAIL: {
          if ("layout/tool_fragment_water_detail_0".equals(tag)) {
            return new ToolFragmentWaterDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_water_detail is invalid. Received: " + tag);
        }
        // Local id 33 is the highest value in the table, so this is the last case any lookup can
        // reach.
        case  LAYOUT_TOOLMUSICSELECTEDFRAGMENT: {
          if ("layout/tool_music_selected_fragment_0".equals(tag)) {
            return new ToolMusicSelectedFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_music_selected_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from the table.
    return null;
  }

  /**
   * Resolves a tag string to its layout id, or 0 when the tag is null or unknown; the keys are the
   * same strings the switch above accepts.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null returns 0 before InnerLayoutIdLookup is touched, so such calls never trigger its
    // initialization.
    if (tag == null) {
      return 0;
    }
    // For example, layout/tool_fragment_main_0 yields the layout id that the sparse table maps to
    // 14; a tag with a different suffix such as _1 finds nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come first: the conditional's type is int, so unboxing a null Integer
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a binding whose root is an array of views; only the first view's tag is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any table is read, so views[0] below always
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: an absent id gives 0 and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the other elements are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw returns null, including known layouts whose first view
    // carries a tag.
    return null;
  }

  /**
   * Turns a bindable-name id into its name; the first call loads InnerBrLookup and builds its
   * table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an absent key: 13 returns vm, while 15 or a negative id
    // returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding fresh instances of seven mappers from other modules on every call;
   * nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 7 equals the number of adds below, so the list never grows.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The list keeps the order of these adds, with the base-adapters mapper first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.answer.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.walk.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so the JVM builds its table only when convertBrIdToString first reads sKeys, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Ids 0 to 14 are filled without gaps, matching the capacity of 15.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // Id 0 maps to _all, the value BrIds.ALL holds; BrIds.CLICK (2) and BrIds.VM (13) also match
      // entries below.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "errorDes");
      sKeys.put(5, "errorDescription");
      sKeys.put(6, "index");
      sKeys.put(7, "isOpen");
      sKeys.put(8, "item");
      sKeys.put(9, "resource");
      sKeys.put(10, "seeVideo");
      sKeys.put(11, "type");
      sKeys.put(12, "userRankBean");
      // Id 13, vm, is the name BrIds.VM refers to.
      sKeys.put(13, "vm");
      sKeys.put(14, "withdrawWay");
    }
  }

  /**
   * Also nested for lazy loading, triggered by the first getLayoutId call that passes a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps each tag string to its layout id. The 33 keys must equal the literals in getDataBinder
     * string for string, or a tag could resolve here yet be rejected there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Values are boxed into Integer when put and unboxed again in getLayoutId.
      sKeys.put("layout/fragment_log_out_0", com.garrilix.mfcdw.R.layout.fragment_log_out);
      sKeys.put("layout/fragment_tool_charge_anim_0", com.garrilix.mfcdw.R.layout.fragment_tool_charge_anim);
      sKeys.put("layout/tool_about_us_fragment_0", com.garrilix.mfcdw.R.layout.tool_about_us_fragment);
      sKeys.put("layout/tool_fargment_charge_video_0", com.garrilix.mfcdw.R.layout.tool_fargment_charge_video);
      sKeys.put("layout/tool_fargment_favorite_sound_0", com.garrilix.mfcdw.R.layout.tool_fargment_favorite_sound);
      sKeys.put("layout/tool_fargment_favorite_video_0", com.garrilix.mfcdw.R.layout.tool_fargment_favorite_video);
      sKeys.put("layout/tool_fargment_search_sound_result_0", com.garrilix.mfcdw.R.layout.tool_fargment_search_sound_result);
      sKeys.put("layout/tool_fargment_search_video_result_0", com.garrilix.mfcdw.R.layout.tool_fargment_search_video_result);
      sKeys.put("layout/tool_fragment_battery_voice_setting_0", com.garrilix.mfcdw.R.layout.tool_fragment_battery_voice_setting);
      sKeys.put("layout/tool_fragment_battery_voice_setting_detail_0", com.garrilix.mfcdw.R.layout.tool_fragment_battery_voice_setting_detail);
      sKeys.put("layout/tool_fragment_change_drink_0", com.garrilix.mfcdw.R.layout.tool_fragment_change_drink);
      sKeys.put("layout/tool_fragment_dw_notify_0", com.garrilix.mfcdw.R.layout.tool_fragment_dw_notify);
      sKeys.put("layout/tool_fragment_dw_record_0", com.garrilix.mfcdw.R.layout.tool_fragment_dw_record);
      sKeys.put("layout/tool_fragment_main_0", com.garrilix.mfcdw.R.layout.tool_fragment_main);
      sKeys.put("layout/tool_fragment_main_music_0", com.garrilix.mfcdw.R.layout.tool_fragment_main_music);
      sKeys.put("layout/tool_fragment_main_water_0", com.garrilix.mfcdw.R.layout.tool_fragment_main_water);
      sKeys.put("layout/tool_fragment_music_banner_detail_0", com.garrilix.mfcdw.R.layout.tool_fragment_music_banner_detail);
      sKeys.put("layout/tool_fragment_music_download_0", com.garrilix.mfcdw.R.layout.tool_fragment_music_download);
      sKeys.put("layout/tool_fragment_music_play_0", com.garrilix.mfcdw.R.layout.tool_fragment_music_play);
      sKeys.put("layout/tool_fragment_music_play_hw_0", com.garrilix.mfcdw.R.layout.tool_fragment_music_play_hw);
      sKeys.put("layout/tool_fragment_music_rank_detail_0", com.garrilix.mfcdw.R.layout.tool_fragment_music_rank_detail);
      sKeys.put("layout/tool_fragment_music_selected_detail_0", com.garrilix.mfcdw.R.layout.tool_fragment_music_selected_detail);
      sKeys.put("layout/tool_fragment_my_favorite_0", com.garrilix.mfcdw.R.layout.tool_fragment_my_favorite);
      sKeys.put("layout/tool_fragment_search_sound_0", com.garrilix.mfcdw.R.layout.tool_fragment_search_sound);
      sKeys.put("layout/tool_fragment_user_0", com.garrilix.mfcdw.R.layout.tool_fragment_user);
      sKeys.put("layout/tool_fragment_user_hw_0", com.garrilix.mfcdw.R.layout.tool_fragment_user_hw);
      sKeys.put("layout/tool_fragment_video_detail_0", com.garrilix.mfcdw.R.layout.tool_fragment_video_detail);
      sKeys.put("layout/tool_fragment_video_detail_hw_0", com.garrilix.mfcdw.R.layout.tool_fragment_video_detail_hw);
      sKeys.put("layout/tool_fragment_video_list_0", com.garrilix.mfcdw.R.layout.tool_fragment_video_list);
      sKeys.put("layout/tool_fragment_video_type_0", com.garrilix.mfcdw.R.layout.tool_fragment_video_type);
      sKeys.put("layout/tool_fragment_video_type_list_0", com.garrilix.mfcdw.R.layout.tool_fragment_video_type_list);
      sKeys.put("layout/tool_fragment_water_detail_0", com.garrilix.mfcdw.R.layout.tool_fragment_water_detail);
      // Last entry; its layout is the one given local id 33 in the sparse table.
      sKeys.put("layout/tool_music_selected_fragment_0", com.garrilix.mfcdw.R.layout.tool_music_selected_fragment);
    }
  }
}
