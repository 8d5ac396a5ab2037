/*
 * Runs the app's launch sequence as a chain of asynchronous steps, each started from the previous
 * step's callback: advertising-ID lookup, audio content download, public IP lookup, device
 * registration, and finally the first real screen. The advertising ID and its enabled flag go into
 * RadioApplication statics, while the content and IP are handed to the hosting MainActivity. Only
 * the content step can stop the chain; it then shows the no-data view, whose retry button restarts
 * from the advertising-ID step. The later steps continue whether or not they succeed.
 */
package com.nordedor.podcast.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.nordedor.podcast.MainActivity;
import com.nordedor.podcast.R;
import com.nordedor.podcast.RadioApplication;
import com.nordedor.podcast.domain.AudioContent;
import com.nordedor.podcast.domain.Ip;
import com.nordedor.podcast.service.DeviceService;
import com.nordedor.podcast.service.IpService;
import com.nordedor.podcast.service.RadioService;
import com.nordedor.podcast.service.ServiceFactory;
import com.nordedor.podcast.service.request.DeviceRequest;
import com.nordedor.podcast.service.util.IpServiceFactory;
import com.nordedor.podcast.service.util.Keys;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LounchFragment extends Fragment {
    /**
     * content and noData are swapped when the content download fails; loading is the spinner
     * covering the whole chain.
     */
    private ConstraintLayout content;
    private ConstraintLayout noData;
    private RelativeLayout loading;
    private Button retry;

    public LounchFragment() {

    }

    public static LounchFragment newInstance() {
        return new LounchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launch, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        content = view.findViewById(R.id.content);
        noData = view.findViewById(R.id.no_data);
        loading = view.findViewById(R.id.loading);
        retry = view.findViewById(R.id.retry);

        // Retry shows the spinner again and reruns the full chain, because the spinner is hidden
        // only once the content call finishes.
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading.setVisibility(View.VISIBLE);
                getAdvertisingId();
            }
        });
        getAdvertisingId();

    }

    /**
     * The advertising-ID lookup blocks, so it runs in doInBackground and its result is handled on
     * the main thread in onPostExecute. Limited ad tracking yields the "NOT ENABLE" marker, and
     * any exception leaves the result null.
     */
    private void getAdvertisingId() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {

                String adId = null;
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(RadioApplication.getAppContext());
                    if (adInfo.isLimitAdTrackingEnabled()) adId = "NOT ENABLE";
                    else adId = adInfo.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return adId;
            }

            @Override
            protected void onPostExecute(String id) {
                // Null and the marker are both treated as disabled and stored as an empty ID.
                // Content loading then starts in every case.
                if (id == null || id.equals("NOT ENABLE")) {
                    RadioApplication.setAdvertisingIdEnable(false);
                    RadioApplication.setAdvertisingId("");
                } else {
                    RadioApplication.setAdvertisingIdEnable(true);
                    RadioApplication.setAdvertisingId(id);
                }
                getAudioContent();
            }
        }.execute();
    }

    private void getAudioContent() {
        // A null body, for example from an error response, counts as no data. So does any
        // exception while handing the body to MainActivity, such as when the fragment is no longer
        // attached.
        Call<AudioContent> call = ((RadioService) ServiceFactory.RADIO_SERVICE.create()).getAudioContent();
        call.enqueue(new Callback<AudioContent>() {
            @Override
            public void onResponse(Call<AudioContent> call, Response<AudioContent> response) {

                try {
                    if (response.body() == null) {
                        content.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    } else {
                        ((MainActivity) getActivity()).setAudioContent(response.body());
                        getCurrentIP();
                    }
                } catch (Exception e) {
                    content.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
                // The spinner is hidden on every outcome of this call, including after handing off
                // to the IP step.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<AudioContent> call, Throwable t) {
                content.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
            }
        });
    }

    private void getCurrentIP() {
        Call<Ip> call = ((IpService) IpServiceFactory.IP_SERVICE.create()).getPublicIp();
        call.enqueue(new Callback<Ip>() {
            @Override
            public void onResponse(Call<Ip> call, Response<Ip> response) {
                // The IP is stored only when a body exists and the fragment is still attached.
                // Failure still moves on to registration, so the IP never blocks launch.
                if (response.body() != null && getActivity() != null) {
                    ((MainActivity) getActivity()).setIp(response.body().getIp());
                }

                launchDeviceService();
            }

            @Override
            public void onFailure(Call<Ip> call, Throwable t) {
                launchDeviceService();
            }
        });
    }

    public void launchDeviceService() {
        // Registers the advertising ID (empty when disabled) together with the fixed radio id.
        // Both the response and a failure lead to opening the app.
        DeviceRequest request = new DeviceRequest(RadioApplication.getAdvertisingId(), Keys.SharedPreferenceKeys.RADIO_ID);
        Call<Void> call = ((DeviceService) ServiceFactory.DEVICE_SERVICE.create()).storeDevice(request);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                openMainApp();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                openMainApp();
            }
        });
    }

    private void openMainApp() {
        // A detached fragment has no activity to host the next screen, so navigation is dropped.
        // The branches rely on setAudioContent having run in the content step.
        if (getActivity() == null) return;
        // Screen choice is ordered: a discover flag of "1" wins, then a radio flag of "1", and
        // otherwise podcasts are shown. commitAllowingStateLoss lets the replace run even after
        // the activity has saved its state.
        if (((MainActivity) getActivity()).getAudioContent().getApp().getFlag_discover() != null && ((MainActivity) getActivity()).getAudioContent().getApp().getFlag_discover().equals("1")) {
            try {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, DiscoverFragment.newInstance(), "DiscoverFragment").commitAllowingStateLoss();
            } catch (Exception e) {
            }
        } else if (((MainActivity) getActivity()).getAudioContent().getApp().getFlag_radio() != null && ((MainActivity) getActivity()).getAudioContent().getApp().getFlag_radio().equals("1")) {
            // With more than one radio, the list screen opens. For example, 3 radios open
            // RadiosFragment, while exactly 1 opens that radio's songs directly with an empty
            // string argument.
            if (((MainActivity) getActivity()).getAudioContent().getResources().getRadios().size() > 1) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, RadiosFragment.newInstance(), "RadiosFragment").commitAllowingStateLoss();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, RadioSongsFragment.newInstance((MainActivity) getActivity(), ((MainActivity) getActivity()).getAudioContent().getResources().getRadios().get(0), ""), "RadioSongsFragment").commitAllowingStateLoss();
            }
        } else {
            // Podcasts follow the same rule: more than one opens the list, otherwise the first
            // podcast's episodes open with null extra arguments.
            if (((MainActivity) getActivity()).getAudioContent().getResources().getPodcasts().size() > 1) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, PodcastFragment.newInstance(), "PodcastFragment").commitAllowingStateLoss();
            } else {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, PodcastEpisodesFragment.newInstance((MainActivity) getActivity(), ((MainActivity) getActivity()).getAudioContent().getResources().getPodcasts().get(0), null, null), "PodcastEpisodesFragment").commitAllowingStateLoss();
            }
        }
        ((MainActivity) getActivity()).showBottomAppBar();
    }
}
